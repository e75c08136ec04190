/*
 * Base RxJava subscriber whose completion does nothing and whose errors are only logged, so
 * subclasses need only implement onNext.
 */
package com.lorrofen.flow.common;

import android.util.Log;

import rx.Subscriber;

public abstract class FlowSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("FlowSubscriber", "onError: "+ e.getMessage());
    }


}
