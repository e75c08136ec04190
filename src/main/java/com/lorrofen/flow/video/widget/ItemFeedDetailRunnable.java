package com.lorrofen.flow.video.widget;

/**
 * Runnable bound to one item detail player that calls backToNormal when run.
 */
final class ItemFeedDetailRunnable implements Runnable {

    private final ItemFeedDetailVideoPlayer player;

    private ItemFeedDetailRunnable(ItemFeedDetailVideoPlayer player) {
        this.player = player;
    }

    public static Runnable create(ItemFeedDetailVideoPlayer player) {
        return new ItemFeedDetailRunnable(player);
    }

    @Override
    public void run() {
        player.backToNormal();
    }
}
