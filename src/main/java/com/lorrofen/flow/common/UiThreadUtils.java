package com.lorrofen.flow.common;

/**
 * Runs tasks on the UI thread.
 */
public class UiThreadUtils {

    public static void post(Runnable runnable) {
        HandlerUtils.postDelayed(runnable, 0);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HandlerUtils.postDelayed(runnable, delayMillis);
    }
}
