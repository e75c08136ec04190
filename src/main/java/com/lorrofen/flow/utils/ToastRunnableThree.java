package com.lorrofen.flow.utils;

/**
 * Defers a log call to AllLogsCallback so it can be posted and run later.
 */
final class ToastRunnableThree implements Runnable {
    private final String message;

    private ToastRunnableThree(String message) {
        this.message = message;
    }

    public static Runnable create(String message) {
        return new ToastRunnableThree(message);
    }

    @Override
    public void run() {
        LogUploadUtils.uploadLogFile(message);
    }
}
