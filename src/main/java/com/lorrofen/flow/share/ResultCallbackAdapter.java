/*
 * Lets a Callback2 be used as an RxJava Action1. Each emitted value is cast to String and passed
 * to the listener's call.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.listener.Callback2;

import rx.functions.Action1;

final class ResultCallbackAdapter implements Action1 {
    private final Callback2 listener;

    private ResultCallbackAdapter(Callback2 listener) {
        this.listener = listener;
    }

    public static Action1 create(Callback2 listener) {
        return new ResultCallbackAdapter(listener);
    }

    @Override
    public void call(Object value) {
        listener.call((String) value);
    }
}
