package com.lorrofen.flow.alive;

import android.content.Context;
import android.os.Build;

import com.lorrofen.flow.common.ThreadUtils;

final class InitDaemonRunnable implements Runnable {

    private final Context context;

    private InitDaemonRunnable(Context context) {
        this.context = context;
    }

    public static Runnable create(Context context) {
        return new InitDaemonRunnable(context);
    }

    @Override
    public void run() {
        if ("Xiaomi".equalsIgnoreCase(Build.BRAND) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return;
        }
        ThreadUtils.runVoidTask(DaemonStartAction.create(context));
    }

}
