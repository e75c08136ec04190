/*
 * Handles a load-more request for FeedMainTabDoubleVideoFragment: onLoadMore, the
 * RecyclerRefreshListener callback, calls the fragment's static loadMoreFeed on the fragment
 * passed to create, because the constructor is private.
 */
package com.lorrofen.flow.feed.video.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners.RecyclerRefreshListener;

final class DoubleVideoPullRefreshListener implements RecyclerRefreshListener {
    private final FeedMainTabDoubleVideoFragment fragment;

    private DoubleVideoPullRefreshListener(FeedMainTabDoubleVideoFragment fragment) {
        this.fragment = fragment;
    }

    public static RecyclerRefreshListener create(FeedMainTabDoubleVideoFragment fragment) {
        return new DoubleVideoPullRefreshListener(fragment);
    }

    @Override
    public void onLoadMore() {
        FeedMainTabDoubleVideoFragment.loadMoreFeed(fragment);
    }
}
