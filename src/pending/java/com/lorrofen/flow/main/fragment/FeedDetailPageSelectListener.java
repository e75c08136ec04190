/*
 * Moves the detail list to the position the feed loader reports, then tells the video scroll
 * helper and the input helper that scrolling has settled.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.main.helper.FeedDetailLoader;

/**
 * Feed详情位置回调监听器
 */
final class FeedDetailPageSelectListener implements FeedDetailLoader.FeedPositionCallback {
    
    private final FeedDetailListPageFragment fragment;
    
    private FeedDetailPageSelectListener(FeedDetailListPageFragment fragment) {
        this.fragment = fragment;
    }
    
    public static FeedDetailLoader.FeedPositionCallback create(FeedDetailListPageFragment fragment) {
        return new FeedDetailPageSelectListener(fragment);
    }
    
    @Override
    public void onPositionReady(int position) {
        // Forwards the position as given once the loader reports it; no bounds check happens here.
        fragment.recyclerViewFeedDetail.scrollToPosition(position);
        // This runs after the jump, so the video helper works from the restored position; the
        // input helper then receives scroll state 0.
        fragment.feedVideoScrollHelper.onScrollToPosition();
        fragment.inputHelper.handleScrollState(0);
    }
}
