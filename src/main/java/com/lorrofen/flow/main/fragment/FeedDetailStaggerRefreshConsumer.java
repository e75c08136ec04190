/*
 * Starts a share of the current feed through the stagger fragment's shareFeed each time a Void
 * event arrives.
 */
package com.lorrofen.flow.main.fragment;

/**
 * Feed详情瀑布流Void事件消费者
 */
final class FeedDetailStaggerRefreshConsumer implements rx.functions.Action1<Void> {
    
    private final FeedDetailStaggerPageFragment fragment;
    
    private FeedDetailStaggerRefreshConsumer(FeedDetailStaggerPageFragment fragment) {
        this.fragment = fragment;
    }
    
    public static rx.functions.Action1<Void> create(FeedDetailStaggerPageFragment fragment) {
        return new FeedDetailStaggerRefreshConsumer(fragment);
    }
    
    @Override
    public void call(Void v) {
        // The event carries no data, so every input to the share comes from the fragment's own
        // state.
        fragment.shareFeed();
    }
}
