/*
 * Turns the recycler's pull-to-refresh gesture into a call to the fragment's refreshFeeds.
 * ItemRecommendChannelRetryListener calls the same method on an empty-state reload.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

final class ItemRecommendChannelRefreshListener implements RecyclerListeners.RecyclerLoadListener {

    private final ItemRecommendChannelFragment fragment;

    private ItemRecommendChannelRefreshListener(ItemRecommendChannelFragment recommendChannelFragment) {
        this.fragment = recommendChannelFragment;
    }

    public static RecyclerListeners.RecyclerLoadListener create(ItemRecommendChannelFragment recommendChannelFragment) {
        return new ItemRecommendChannelRefreshListener(recommendChannelFragment);
    }

    @Override
    public void onPullRefresh() {
        // Calls the instance method directly on the fragment captured by create.
        fragment.refreshFeeds();
    }
}
