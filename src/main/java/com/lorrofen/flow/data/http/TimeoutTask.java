/*
 * Runnable posted by RetryCallback that, if no result was delivered yet, sets timedOut first so
 * that onFailure delivers a TimeoutException to the wrapped callback instead of retrying.
 */
package com.lorrofen.flow.data.http;

import java.util.concurrent.TimeoutException;

import retrofit2.Call;

final class TimeoutTask implements Runnable {
    private final RetryCallback call;
    private final Call call2;

    private TimeoutTask(RetryCallback call, Call call2) {
        this.call = call;
        this.call2 = call2;
    }

    public static Runnable create(RetryCallback call, Call call2) {
        return new TimeoutTask(call, call2);
    }

    @Override
    public void run() {
        if (!call.completed) {
            call.timedOut = true;
            call.onFailure(call2, new TimeoutException());
        }
    }
}
