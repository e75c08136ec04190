/*
 * Handles a pull-to-refresh for FeedMainTabDoubleVideoFragment: onPullRefresh, the
 * RecyclerLoadListener callback, calls the fragment's static refreshFeed on the fragment passed to
 * create, which is the only way instances are made.
 */
package com.lorrofen.flow.feed.video.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners.RecyclerLoadListener;

final class DoubleVideoLoadMoreListener implements RecyclerLoadListener {
    private final FeedMainTabDoubleVideoFragment fragment;

    private DoubleVideoLoadMoreListener(FeedMainTabDoubleVideoFragment fragment) {
        this.fragment = fragment;
    }

    public static RecyclerLoadListener create(FeedMainTabDoubleVideoFragment fragment) {
        return new DoubleVideoLoadMoreListener(fragment);
    }

    @Override
    public void onPullRefresh() {
        FeedMainTabDoubleVideoFragment.refreshFeed(fragment);
    }
}
