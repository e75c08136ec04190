package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

/**
 * Handles the recycler's empty-state reload event by calling the fragment's refreshFeeds.
 */
final class ItemRecommendChannelRetryListener implements RecyclerListeners.RecyclerEmptyListener {

    private final ItemRecommendChannelFragment fragment;

    private ItemRecommendChannelRetryListener(ItemRecommendChannelFragment recommendChannelFragment) {
        this.fragment = recommendChannelFragment;
    }

    public static RecyclerListeners.RecyclerEmptyListener create(ItemRecommendChannelFragment recommendChannelFragment) {
        return new ItemRecommendChannelRetryListener(recommendChannelFragment);
    }

    @Override
    public void onReload() {
        // Runs on whatever thread the recycler raises onReload from.
        fragment.refreshFeeds();
    }
}
