package com.lorrofen.flow.alive;

import android.content.Context;

final class AddAccountRunnable implements Runnable {

    private final Context context;

    private AddAccountRunnable(Context context) {
        this.context = context;
    }

    public static Runnable create(Context context) {
        return new AddAccountRunnable(context);
    }

    @Override
    public void run() {
        KeepAlive.addEmptyAccount(context);
    }
}
