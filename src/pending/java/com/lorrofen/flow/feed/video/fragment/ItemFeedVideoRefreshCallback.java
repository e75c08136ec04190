/*
 * An Rx Action1 with the same effect as the follow callback: it discards its argument and sets the
 * fragment's lastInteractTime to now, restarting the auto-hide countdown.
 */
package com.lorrofen.flow.feed.video.fragment;

final class ItemFeedVideoRefreshCallback implements rx.functions.Action1 {
    private final ItemFeedVideoDetailFragment fragment;

    private ItemFeedVideoRefreshCallback(ItemFeedVideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(ItemFeedVideoDetailFragment fragment) {
        return new ItemFeedVideoRefreshCallback(fragment);
    }

    @Override
    public void call(Object value) {
        fragment.lastInteractTime = System.currentTimeMillis();
    }
}
