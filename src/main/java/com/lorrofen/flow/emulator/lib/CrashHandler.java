/*
 * Once installed as the default uncaught-exception handler, ends the current process as soon as
 * any thread throws without a catch, in place of the system's default crash handling.
 */
package com.lorrofen.flow.emulator.lib;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Context appContext;

    CrashHandler(Context context) {
        // Keeps the application context so the handler, which lives as long as the process, holds
        // no reference to an Activity.
        appContext = context.getApplicationContext();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Process.killProcess(Process.myPid());
        ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) return;

        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == Process.myPid()) {
                if (!appContext.getPackageName().equals(process.processName)) {
                    Process.killProcess(Process.myPid());
                }
                return;
            }
        }
    }
}
