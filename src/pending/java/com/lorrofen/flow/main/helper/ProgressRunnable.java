package com.lorrofen.flow.main.helper;

/**
 * Runnable that applies one captured Float progress value to FeedPublishHelper.updateSendProgress
 * when it runs.
 */
final class ProgressRunnable implements Runnable {
    private final FeedPublishHelper helper;
    /**
     * The boxed value is fixed at creation, so each progress step needs its own runnable.
     */
    private final Float progress;

    private ProgressRunnable(FeedPublishHelper helper, Float progress) {
        this.helper = helper;
        this.progress = progress;
    }

    public static Runnable create(FeedPublishHelper helper, Float progress) {
        return new ProgressRunnable(helper, progress);
    }

    @Override
    public void run() {
        this.helper.updateSendProgress(this.progress);
    }
}
