/*
 * Deferred step of LoadingDialogUtils.showLoadingDelayed. It is posted on the main handler and,
 * once run, shows the loading dialog through showLoadingNow with the captured activity and
 * message.
 */
package com.lorrofen.flow.utils;

import android.app.Activity;

final class ShowLoadingRunnable implements Runnable {
    /**
     * Held strongly until the task runs or dismissAll removes it from the handler.
     */
    private final Activity activity;
    private final String message;

    private ShowLoadingRunnable(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public static Runnable create(Activity activity, String message) {
        return new ShowLoadingRunnable(activity, message);
    }

    @Override
    public void run() {
        LoadingDialogUtils.showLoadingNow(activity, message);
    }
}
