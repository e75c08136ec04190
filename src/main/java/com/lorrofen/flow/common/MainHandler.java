package com.lorrofen.flow.common;

/**
 * Posts tasks to the main thread.
 */
public class MainHandler {

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HandlerUtils.postDelayed(runnable, delayMillis);
    }
}
