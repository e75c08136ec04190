/*
 * Runnable that keeps one ItemFeedDetailVideoPlayer$1 and, on each run, passes it to the static
 * ItemFeedDetailVideoPlayer$1.access$9600, doing nothing else.
 */
package com.lorrofen.flow.video.widget;

final class ItemFeedDetailDelayedRunnable implements Runnable {

    private final ItemFeedDetailVideoPlayer$1 owner;

    private ItemFeedDetailDelayedRunnable(ItemFeedDetailVideoPlayer$1 owner) {
        this.owner = owner;
    }

    public static Runnable create(ItemFeedDetailVideoPlayer$1 owner) {
        return new ItemFeedDetailDelayedRunnable(owner);
    }

    @Override
    public void run() {
        ItemFeedDetailVideoPlayer$1.access$9600(owner);
    }
}
