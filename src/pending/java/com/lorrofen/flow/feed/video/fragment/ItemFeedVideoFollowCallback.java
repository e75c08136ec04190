/*
 * An Rx Action1 that ignores its value and records the current wall-clock time as the fragment's
 * lastInteractTime, which restarts the delay the timer task measures before hiding.
 */
package com.lorrofen.flow.feed.video.fragment;

final class ItemFeedVideoFollowCallback implements rx.functions.Action1 {
    private final ItemFeedVideoDetailFragment fragment;

    private ItemFeedVideoFollowCallback(ItemFeedVideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(ItemFeedVideoDetailFragment fragment) {
        return new ItemFeedVideoFollowCallback(fragment);
    }

    @Override
    public void call(Object value) {
        fragment.lastInteractTime = System.currentTimeMillis();
    }
}
