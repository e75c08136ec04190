/*
 * Empty-list listener for the stagger recycler view whose reload request loads more feeds through
 * the fragment's detail helper.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

/**
 * Feed详情瀑布流加载更多监听器
 */
final class FeedDetailStaggerLoadMoreListener implements RecyclerListeners.RecyclerEmptyListener {
    
    private final FeedDetailStaggerPageFragment fragment;
    
    private FeedDetailStaggerLoadMoreListener(FeedDetailStaggerPageFragment fragment) {
        this.fragment = fragment;
    }
    
    public static RecyclerListeners.RecyclerEmptyListener create(FeedDetailStaggerPageFragment fragment) {
        return new FeedDetailStaggerLoadMoreListener(fragment);
    }
    
    @Override
    public void onReload() {
        // A reload from the empty state goes through loadMoreFeeds, and detailHelper is read when
        // the reload fires.
        fragment.detailHelper.loadMoreFeeds();
    }
}
