/*
 * Wraps a Retrofit Call so that asynchronous enqueue goes through a RetryCallback carrying the
 * configured retry count and delay. Every other operation, including the synchronous execute, is
 * passed straight to the wrapped call with no retry.
 */
package com.lorrofen.flow.data.http;

import java.io.IOException;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetryCall<T> implements Call<T> {

    private final Call<T> delegateCall;

    private final int retryCount;
    private int retryDelay;

    public RetryCall(Call<T> delegateCall, int retryCount, int retryDelay) {
        this.delegateCall = delegateCall;
        this.retryCount = retryCount;
        this.retryDelay = retryDelay;
    }

    @Override
    public Response<T> execute() throws IOException {
        // Synchronous calls run once on the wrapped call; the retry settings are not used here.
        return this.delegateCall.execute();
    }

    @Override
    public void enqueue(Callback<T> callback) {
        // The callback receives this wrapper along with the caller's callback, count and delay.
        delegateCall.enqueue(new RetryCallback<T>(this, callback, this.retryCount, this.retryDelay));
    }

    @Override
    public boolean isExecuted() {
        return this.delegateCall.isExecuted();
    }

    @Override
    public void cancel() {
        this.delegateCall.cancel();
    }

    @Override
    public boolean isCanceled() {
        return this.delegateCall.isCanceled();
    }

    @Override
    public Call<T> clone() {
        // The wrapped call is cloned so the copy has not been executed yet, and the retry settings
        // are carried over unchanged.
        return new RetryCall<>(this.delegateCall.clone(), this.retryCount, this.retryDelay);
    }

    @Override
    public Request request() {
        return this.delegateCall.request();
    }
}
