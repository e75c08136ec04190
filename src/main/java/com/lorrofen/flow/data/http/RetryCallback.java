/*
 * Retries a Retrofit call by enqueueing a clone of it, with itself as callback, while the shared
 * attempt count has not passed maxRetries. It then passes the final result to the wrapped callback
 * at most once, guarded by completed. A positive timeout posts a TimeoutTask that forces delivery
 * through onFailure.
 */
package com.lorrofen.flow.data.http;

import android.os.Handler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetryCallback<T> implements Callback<T> {
    private final Callback<T> delegate;
    private final int maxRetries;
    private int attempts;
    boolean completed = false;
    boolean timedOut;

    RetryCallback(Call<T> call, Callback<T> callback, int retries, int timeout) {
        this.delegate = callback;
        this.maxRetries = retries;
        this.attempts = 0;

        if (timeout > 0) {
            // Needs a Looper on the constructing thread; the delay is timeout seconds.
            new Handler().postDelayed(
                    TimeoutTask.create(this, call),
                    timeout * 1000
            );
        }

    }


    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (completed) return;

        if (response.isSuccessful()) {
            delegate.onResponse(call, response);
            completed = true;
            return;
        }

        // With maxRetries 2, failed or non-2xx results at attempts 0, 1 and 2 each retry, so the
        // fourth is delivered.
        if (attempts > maxRetries) {
            delegate.onResponse(call, response);
            completed = true;
            return;
        }
        attempts++;
        // retry
        call.clone().enqueue(this);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (completed) return;

        if (timedOut) {
            delegate.onFailure(call, t);
            completed = true;
            return;
        }

        if (attempts > maxRetries) {
            delegate.onFailure(call, t);
            completed = true;
            return;
        }

        attempts++;
        // retry
        call.clone().enqueue(this);
    }
}
