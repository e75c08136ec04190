/*
 * Delayed task posted after a first-page refresh: it resets the channel's feed exposure tracking,
 * then reports the feeds that are now visible.
 */
package com.lorrofen.flow.main.helper;

final class RefreshRunnable implements Runnable {
    private final RecommendChannelView view;

    private RefreshRunnable(RecommendChannelView view) {
        this.view = view;
    }

    public static Runnable create(RecommendChannelView view) {
        return new RefreshRunnable(view);
    }

    @Override
    public void run() {
        view.feedHelper.reset();
        view.exposeVisibleFeeds();
    }
}
