package com.lorrofen.flow.common;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts tasks to the main thread.
 */
public class HandlerUtils {

    private static Handler sMainHandler;

    /** Creates the main-thread handler; the other methods create it on first use too. */
    public static synchronized void init() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        init();
        sMainHandler.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        init();
        sMainHandler.removeCallbacks(runnable);
    }
}
