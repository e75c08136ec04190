/*
 * Runnable bound to one PreviewWebCallback that calls its saveAndShowPreview when run;
 * RankStarShare posts it with a one-second delay after a page loads without error.
 */
package com.lorrofen.flow.share;

final class PageLoadRetryRunnable implements Runnable {

    private final RankStarShare.PreviewWebCallback callback;

    private PageLoadRetryRunnable(RankStarShare.PreviewWebCallback callback) {
        this.callback = callback;
    }

    public static Runnable create(RankStarShare.PreviewWebCallback callback) {
        return new PageLoadRetryRunnable(callback);
    }

    @Override
    public void run() {
        callback.saveAndShowPreview();
    }
}
