package com.lorrofen.flow.utils;

/**
 * Defers a private-message log call so it can be posted and run later.
 */
final class ToastRunnableTwo implements Runnable {
    private final String message;

    private ToastRunnableTwo(String message) {
        this.message = message;
    }

    public static Runnable create(String message) {
        return new ToastRunnableTwo(message);
    }

    @Override
    public void run() {
        LogUploadUtils.uploadLogFile(message);
    }
}
