/*
 * Restarts the detail feed request from the hosting activity's launch intent when the recycler's
 * empty-state reload fires.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

/**
 * Feed详情列表加载更多监听器
 */
final class FeedDetailLoadMoreListener implements RecyclerListeners.RecyclerEmptyListener {
    
    private final FeedDetailListPageFragment fragment;
    
    private FeedDetailLoadMoreListener(FeedDetailListPageFragment fragment) {
        this.fragment = fragment;
    }
    
    public static RecyclerListeners.RecyclerEmptyListener create(FeedDetailListPageFragment fragment) {
        return new FeedDetailLoadMoreListener(fragment);
    }
    
    /**
     * getActivity() must be non-null here, so the fragment has to be attached when the reload
     * fires.
     */
    @Override
    public void onReload() {
        // Triggered when the list needs more items; the fragment's accessor performs the load.
        fragment.feedLoadHelper.requestFeeds(fragment.getActivity().getIntent());
    }
}
