package com.lorrofen.flow.listener;

import android.util.Log;

import rx.Subscriber;

/**
 * A subscriber that ignores items and only logs errors; subclasses act on completion.
 */
public abstract class SimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("SimpleSubscriber", "onError", e);
    }
}
