/*
 * A Runnable that runs the immersive-mode check of an ItemFeedVideoDetailFragmentClosure2 by
 * calling its static access$9600; the timer task posts it through ThreadUtils2 when the task
 * fires.
 */
package com.lorrofen.flow.feed.video.fragment;

final class ItemFeedVideoDelayedTask implements Runnable {
    private final ItemFeedVideoDetailFragmentClosure2 task;

    private ItemFeedVideoDelayedTask(ItemFeedVideoDetailFragmentClosure2 task) {
        this.task = task;
    }

    public static Runnable create(ItemFeedVideoDetailFragmentClosure2 task) {
        return new ItemFeedVideoDelayedTask(task);
    }

    @Override
    public void run() {
        ItemFeedVideoDetailFragmentClosure2.access$9600(task);
    }
}
