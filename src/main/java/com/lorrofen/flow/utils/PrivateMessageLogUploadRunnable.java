package com.lorrofen.flow.utils;

/**
 * Uploads the private-message log file at filePath when run.
 */
final class PrivateMessageLogUploadRunnable implements Runnable {
    private final String filePath;

    private PrivateMessageLogUploadRunnable(String filePath) {
        this.filePath = filePath;
    }

    public static Runnable create(String filePath) {
        return new PrivateMessageLogUploadRunnable(filePath);
    }

    @Override
    public void run() {
        LogUploadUtils.uploadLogFile(filePath);
    }
}
