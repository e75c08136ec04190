package com.lorrofen.flow.listener;

import android.util.Log;

import rx.Subscriber;

/**
 * A subscriber that runs {@link #onCompleted()} for each item (e.g. each throttled click) and
 * only logs errors.
 */
public abstract class LoggingSubscriber<T> extends Subscriber<T> {

    private static final String TAG = "LoggingSubscriber";

    @Override
    public void onNext(T t) {
        onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "onError", e);
    }
}
