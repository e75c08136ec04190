/*
 * Tells the list fragment's video scroll helper that the feed data changed whenever a Void event
 * is emitted.
 */
package com.lorrofen.flow.main.fragment;

/**
 * Feed详情Void消费者
 */
final class FeedDetailVoidConsumer implements rx.functions.Action1<Void> {
    
    private final FeedDetailListPageFragment fragment;
    
    private FeedDetailVoidConsumer(FeedDetailListPageFragment fragment) {
        this.fragment = fragment;
    }
    
    public static rx.functions.Action1<Void> create(FeedDetailListPageFragment fragment) {
        return new FeedDetailVoidConsumer(fragment);
    }
    
    @Override
    public void call(Void data) {
        // The event has no payload, so the helper works only from its own state.
        fragment.feedVideoScrollHelper.onDataChanged();
    }
}
