/*
 * Shows the feed detail list fragment's collection helper for each emitted string.
 */
package com.lorrofen.flow.main.fragment;

/**
 * Feed详情文本消费者
 */
final class FeedDetailTextConsumer implements rx.functions.Action1<String> {
    
    private final FeedDetailListPageFragment fragment;
    
    private FeedDetailTextConsumer(FeedDetailListPageFragment fragment) {
        this.fragment = fragment;
    }
    
    public static rx.functions.Action1<String> create(FeedDetailListPageFragment fragment) {
        return new FeedDetailTextConsumer(fragment);
    }
    
    @Override
    public void call(String data) {
        // The string is passed on unchanged, and the helper and activity are looked up on every
        // emission.
        fragment.collectionHelper.show(fragment.getActivity(), data);
    }
}
