/*
 * On each Void event, asks the stagger fragment's scroll helper to check which videos are
 * currently visible.
 */
package com.lorrofen.flow.main.fragment;

/**
 * Feed详情瀑布流Void消费者
 */
final class FeedDetailStaggerReloadConsumer implements rx.functions.Action1<Void> {
    
    private final FeedDetailStaggerPageFragment fragment;
    
    private FeedDetailStaggerReloadConsumer(FeedDetailStaggerPageFragment fragment) {
        this.fragment = fragment;
    }
    
    public static rx.functions.Action1<Void> create(FeedDetailStaggerPageFragment fragment) {
        return new FeedDetailStaggerReloadConsumer(fragment);
    }
    
    @Override
    public void call(Void data) {
        // scrollHelper is read at call time, so a helper that the fragment has replaced is picked
        // up.
        fragment.scrollHelper.checkVisibleVideos();
    }
}
