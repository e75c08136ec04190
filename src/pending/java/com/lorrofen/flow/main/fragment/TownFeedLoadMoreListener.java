/*
 * Adapts the recycler's empty-state reload callback to TownFeedFragment.loadMore, using the
 * fragment given to newInstance.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

/**
 * Called when the list reports empty, and it loads more.
 */
final class TownFeedLoadMoreListener implements RecyclerListeners.RecyclerEmptyListener {

    private final TownFeedFragment fragment;

    private TownFeedLoadMoreListener(TownFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static RecyclerListeners.RecyclerEmptyListener newInstance(TownFeedFragment fragment) {
        return new TownFeedLoadMoreListener(fragment);
    }

    @Override
    public void onReload() {
        // The empty-view reload goes to loadMore, while the refresh event is routed to retry by
        // TownFeedRetryListener.
        TownFeedFragment.loadMore(fragment);
    }
}
