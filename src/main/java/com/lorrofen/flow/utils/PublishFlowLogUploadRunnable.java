package com.lorrofen.flow.utils;

/**
 * Uploads the publish-flow log file at filePath when run, for example on another thread.
 */
final class PublishFlowLogUploadRunnable implements Runnable {
    private final String filePath;

    private PublishFlowLogUploadRunnable(String filePath) {
        this.filePath = filePath;
    }

    public static Runnable create(String filePath) {
        return new PublishFlowLogUploadRunnable(filePath);
    }

    @Override
    public void run() {
        LogUploadUtils.uploadLogFile(filePath);
    }
}
