package com.lorrofen.flow.common;

/**
 * Runs tasks off the UI thread.
 */
public class BackgroundExecutor {

    public static void execute(Runnable runnable) {
        ThreadUtils.runInBackground(runnable);
    }
}
