package com.lorrofen.flow.common;

import android.util.Log;

import rx.Subscriber;

/**
 * A subscriber that ignores completion and only logs errors.
 */
public abstract class CommonSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("CommonSubscriber", "onError", e);
    }
}
