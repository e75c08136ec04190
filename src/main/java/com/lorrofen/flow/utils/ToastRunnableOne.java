package com.lorrofen.flow.utils;

/**
 * Defers a log call so it can be posted and run later, for example on another thread.
 */
final class ToastRunnableOne implements Runnable {
    private final String message;

    private ToastRunnableOne(String message) {
        this.message = message;
    }

    public static Runnable create(String message) {
        return new ToastRunnableOne(message);
    }

    @Override
    public void run() {
        LogUploadUtils.uploadLogFile(message);
    }
}
