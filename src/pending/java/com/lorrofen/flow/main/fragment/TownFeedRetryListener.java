/*
 * Connects the recycler's refresh listener to TownFeedFragment.retry for the fragment passed to
 * newInstance.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

/**
 * Maps the recycler refresh event to the fragment's retry path.
 */
final class TownFeedRetryListener implements RecyclerListeners.RecyclerRefreshListener {

    private final TownFeedFragment fragment;

    private TownFeedRetryListener(TownFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static RecyclerListeners.RecyclerRefreshListener newInstance(TownFeedFragment fragment) {
        return new TownFeedRetryListener(fragment);
    }

    @Override
    public void onLoadMore() {
        // The refresh listener's onLoadMore event goes to retry; TownFeedLoadMoreListener's
        // empty-view reload is what reaches loadMore.
        TownFeedFragment.retry(fragment);
    }
}
