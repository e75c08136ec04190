/*
 * Bridges the recycler's load-more callback to the recommend channel fragment by calling its
 * static loadMore. Each create call returns a separate instance bound to one fragment.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

/**
 * Forwards the recycler's load-more event (RecyclerRefreshListener.onLoadMore) to the fragment's
 * loadMore.
 */
final class ItemRecommendChannelLoadMoreListener implements RecyclerListeners.RecyclerRefreshListener {

    private final ItemRecommendChannelFragment fragment;

    private ItemRecommendChannelLoadMoreListener(ItemRecommendChannelFragment recommendChannelFragment) {
        this.fragment = recommendChannelFragment;
    }

    public static RecyclerListeners.RecyclerRefreshListener create(ItemRecommendChannelFragment recommendChannelFragment) {
        return new ItemRecommendChannelLoadMoreListener(recommendChannelFragment);
    }

    @Override
    public void onLoadMore() {
        // The fragment is passed as an argument, so this listener keeps no paging state of its
        // own.
        ItemRecommendChannelFragment.loadMore(fragment);
    }
}
