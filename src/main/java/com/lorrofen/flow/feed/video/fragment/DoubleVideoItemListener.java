/*
 * Serves as the recycler's empty-state listener for FeedMainTabDoubleVideoFragment: a reload
 * request from the empty view calls the fragment's static reloadFeed on the fragment captured by
 * create.
 */
package com.lorrofen.flow.feed.video.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners.RecyclerEmptyListener;

final class DoubleVideoItemListener implements RecyclerEmptyListener {
    private final FeedMainTabDoubleVideoFragment fragment;

    private DoubleVideoItemListener(FeedMainTabDoubleVideoFragment fragment) {
        this.fragment = fragment;
    }

    public static RecyclerEmptyListener create(FeedMainTabDoubleVideoFragment fragment) {
        return new DoubleVideoItemListener(fragment);
    }

    @Override
    public void onReload() {
        FeedMainTabDoubleVideoFragment.reloadFeed(fragment);
    }
}
