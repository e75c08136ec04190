/*
 * Clears the stagger fragment's collected flag on each emitted Boolean and then refreshes the
 * collect state.
 */
package com.lorrofen.flow.main.fragment;

/**
 * 启用消费者
 */
final class FeedDetailStaggerEnableConsumer implements rx.functions.Action1<Boolean> {
    
    private final FeedDetailStaggerPageFragment fragment;
    
    private FeedDetailStaggerEnableConsumer(FeedDetailStaggerPageFragment fragment) {
        this.fragment = fragment;
    }
    
    public static rx.functions.Action1<Boolean> create(FeedDetailStaggerPageFragment fragment) {
        return new FeedDetailStaggerEnableConsumer(fragment);
    }
    
    @Override
    public void call(Boolean shouldLoad) {
        // The received value is not read, so true and false emissions act the same. The flag is
        // cleared before the refresh is requested.
        fragment.detailHelper.setCollected(false);
        fragment.detailHelper.refreshCollectState();
    }
}
