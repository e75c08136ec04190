/*
 * Wraps a FeedDetailVideoPlayer in a Runnable whose run() calls the player's backToNormal(), so
 * the call can be posted or scheduled.
 */
package com.lorrofen.flow.feed.video;

final class BackToNormalRunnable implements Runnable {

    private final FeedDetailVideoPlayer player;

    private BackToNormalRunnable(FeedDetailVideoPlayer player) {
        this.player = player;
    }

    public static Runnable create(FeedDetailVideoPlayer player) {
        return new BackToNormalRunnable(player);
    }

    @Override
    public void run() {
        player.backToNormal();
    }
}
