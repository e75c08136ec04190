/*
 * Serves as a thread's uncaught-exception handler that drops one specific Google Play services
 * error and treats every other throwable as a crash. For a crash it writes a log through
 * FileUtils2, passes the throwable to the handler that was the default when this object was built,
 * then kills the current process.
 */
package com.lorrofen.flow;

import android.app.ActivityManager;
import android.content.Context;

import com.lorrofen.flow.common.FileUtils2;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final long threadId;
    private final Context appContext;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    CrashHandler(Context context) {
        // Id of the constructing thread; a throwable raised on that thread is never swallowed,
        // whatever its message.
        threadId = Thread.currentThread().getId();
        appContext = context.getApplicationContext();
        // Read at construction. If this object is built before it is installed as the default, the
        // crash path chains to the previous handler rather than to a handler of this class.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Only the "Results have already been set" error thrown from Google Play services
        // on another thread is swallowed; everything else goes to the default handler.
        if (e == null
                || t.getId() == threadId
                || e.getStackTrace() == null
                || e.getStackTrace().length <= 0
                || !e.getStackTrace()[0].toString().contains("com.google.android.gms")
                || e.getMessage() == null
                || !e.getMessage().contains("Results have already been set")) {

            // The log is written before delegating, because the platform's default handler may end
            // the process.
            FileUtils2.saveCrashLog(e);
            defaultHandler.uncaughtException(t, e);
            android.os.Process.killProcess(android.os.Process.myPid());
            ActivityManager mActivityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
            if (mActivityManager == null) {
                return;
            }
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid != android.os.Process.myPid()) {
                    continue;
                }
                if (!appContext.getPackageName().equals(appProcess.processName)) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
                break;
            }
        }
    }
}
