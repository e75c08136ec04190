/*
 * Runnable that startKeepAlive schedules three seconds after starting keep-alive. It starts
 * DaemonService with the application context and the reason "init".
 */
package com.lorrofen.flow.main.startup;

import android.content.Context;

import com.lorrofen.flow.alive.service.DaemonService;

final class DaemonStartTask implements Runnable {

    private final Context context;

    private DaemonStartTask(Context context) {
        this.context = context;
    }

    public static Runnable create(Context context) {
        return new DaemonStartTask(context);
    }

    @Override
    public void run() {
        DaemonService.start(context.getApplicationContext(), "init");
    }
}
