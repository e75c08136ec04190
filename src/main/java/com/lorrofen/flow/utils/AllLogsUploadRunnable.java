package com.lorrofen.flow.utils;

/**
 * Uploads the full log export at filePath when run.
 */
final class AllLogsUploadRunnable implements Runnable {
    private final String filePath;

    private AllLogsUploadRunnable(String filePath) {
        this.filePath = filePath;
    }

    public static Runnable create(String filePath) {
        return new AllLogsUploadRunnable(filePath);
    }

    @Override
    public void run() {
        LogUploadUtils.uploadLogFile(filePath);
    }
}
