package com.lorrofen.flow.alive;

import android.content.Context;

import rx.d_2;

final class DaemonStartAction implements d_2.a {

    private final Context context;

    private DaemonStartAction(Context context) {
        this.context = context;
    }

    public static d_2.a create(Context context) {
        return new DaemonStartAction(context);
    }

    @Override
    public void call(Object o) {
        DaemonManager.startDaemons(context);
    }

}
