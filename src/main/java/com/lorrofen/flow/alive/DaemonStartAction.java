package com.lorrofen.flow.alive;

import android.content.Context;

import rx.Observable;

final class DaemonStartAction implements Observable.OnSubscribe {

    private final Context context;

    private DaemonStartAction(Context context) {
        this.context = context;
    }

    public static Observable.OnSubscribe create(Context context) {
        return new DaemonStartAction(context);
    }

    @Override
    public void call(Object o) {
        DaemonManager.startDaemons(context);
    }

}
