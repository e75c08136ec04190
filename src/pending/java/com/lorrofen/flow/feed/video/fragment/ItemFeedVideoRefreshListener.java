/*
 * Answers a pull-to-refresh gesture by stopping the refresh indicator at once, so the swipe loads
 * nothing.
 */
package com.lorrofen.flow.feed.video.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout refresh hook for the detail fragment. It holds no state.
 */
final class ItemFeedVideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final ItemFeedVideoDetailFragment fragment;

    private ItemFeedVideoRefreshListener(ItemFeedVideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(ItemFeedVideoDetailFragment fragment) {
        return new ItemFeedVideoRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        // setRefreshing(false) clears the spinner the layout started for the gesture, and without
        // it the indicator keeps spinning.
        fragment.swipeRefreshLayoutContainer.setRefreshing(false);
    }
}
