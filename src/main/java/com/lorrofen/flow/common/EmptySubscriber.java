package com.lorrofen.flow.common;

import android.util.Log;

import rx.Subscriber;

/**
 * A subscriber that ignores completion and only logs errors; it also ignores every item.
 */
public class EmptySubscriber extends Subscriber<Object> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("EmptySubscriber", "onError", e);
    }

    @Override
    public void onNext(Object o) {
    }
}
