/*
 * Pushes a state change for one feed id into the feed detail list fragment's adapter.
 */
package com.lorrofen.flow.main.fragment;

/**
 * Feed状态消费者
 */
final class FeedDetailStateConsumer implements rx.functions.Action2<String, Boolean> {
    
    private final FeedDetailListPageFragment fragment;
    
    private FeedDetailStateConsumer(FeedDetailListPageFragment fragment) {
        this.fragment = fragment;
    }
    
    public static rx.functions.Action2<String, Boolean> create(FeedDetailListPageFragment fragment) {
        return new FeedDetailStateConsumer(fragment);
    }
    
    @Override
    public void call(String feedId, Boolean newState) {
        // Both the feed id and the new state are forwarded unchanged to updateItemState.
        fragment.feedAdapter.updateItemState(feedId, newState);
    }
}
