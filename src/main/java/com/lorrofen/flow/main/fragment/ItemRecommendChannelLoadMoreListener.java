package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

/**
 * Despite its name, this implements RecyclerRefreshListener, so it fires on the refresh event and
 * forwards to the fragment's recycler-setup handler.
 */
final class ItemRecommendChannelLoadMoreListener implements RecyclerListeners.RecyclerRefreshListener {

    private final ItemRecommendChannelFragment fragment;

    private ItemRecommendChannelLoadMoreListener(ItemRecommendChannelFragment recommendChannelFragment) {
        this.fragment = recommendChannelFragment;
    }

    public static RecyclerListeners.RecyclerRefreshListener create(ItemRecommendChannelFragment recommendChannelFragment) {
        return new ItemRecommendChannelLoadMoreListener(recommendChannelFragment);
    }

    @Override // com.lorrofen.flow.commonui.recyclerview.RecyclerListeners.RecyclerRefreshListener
    public void onLoadMore() {
        // The fragment is held strongly for as long as the recycler keeps this listener.
        ItemRecommendChannelFragment.access$10200(fragment);
    }
}
