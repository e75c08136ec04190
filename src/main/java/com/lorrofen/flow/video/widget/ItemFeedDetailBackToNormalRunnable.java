/*
 * Holds one ItemFeedDetailVideoPlayer and calls its backToNormal on every run. The constructor is
 * private, so create is the only way to build one.
 */
package com.lorrofen.flow.video.widget;

final class ItemFeedDetailBackToNormalRunnable implements Runnable {

    private final ItemFeedDetailVideoPlayer player;

    private ItemFeedDetailBackToNormalRunnable(ItemFeedDetailVideoPlayer player) {
        this.player = player;
    }

    public static Runnable create(ItemFeedDetailVideoPlayer player) {
        return new ItemFeedDetailBackToNormalRunnable(player);
    }

    @Override
    public void run() {
        player.backToNormal();
    }
}
