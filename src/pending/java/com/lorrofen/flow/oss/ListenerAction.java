package com.lorrofen.flow.oss;

import com.lorrofen.flow.listener.ResultListener;

import rx.functions.Action1;

final class ListenerAction implements Action1 {

    private final ResultListener listener;

    private ListenerAction(ResultListener listener) {
        this.listener = listener;
    }

    public static Action1 create(ResultListener listener) {
        return new ListenerAction(listener);
    }

    @Override
    public void call(Object o) {
        listener.onResult((String) o);
    }
}
