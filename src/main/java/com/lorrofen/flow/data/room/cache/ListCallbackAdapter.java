package com.lorrofen.flow.data.room.cache;

import java.util.Collections;

import rx.functions.Action1;

// Ignores the received value and hands an empty list to the wrapped callback.
final class ListCallbackAdapter implements Action1 {

    private final Action1 callback;


    private ListCallbackAdapter(Action1 callback) {
        this.callback = callback;
    }

    public static Action1 create(Action1 callback) {
        return new ListCallbackAdapter(callback);
    }

    @Override
    public void call(Object o) {
        callback.call(Collections.emptyList());
    }
}
