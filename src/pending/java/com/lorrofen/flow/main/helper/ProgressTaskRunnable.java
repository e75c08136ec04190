package com.lorrofen.flow.main.helper;

/**
 * Runnable that applies one captured Float progress value to FeedPublishHelper.updateProgress when
 * it runs.
 */
final class ProgressTaskRunnable implements Runnable {
    private final FeedPublishHelper helper;
    private final Float progress;

    private ProgressTaskRunnable(FeedPublishHelper helper, Float progress) {
        this.helper = helper;
        this.progress = progress;
    }

    public static Runnable create(FeedPublishHelper helper, Float progress) {
        return new ProgressTaskRunnable(helper, progress);
    }

    @Override
    public void run() {
        // Same shape as ProgressRunnable, but this one calls updateProgress rather than
        // updateSendProgress.
        this.helper.updateProgress(this.progress);
    }
}
