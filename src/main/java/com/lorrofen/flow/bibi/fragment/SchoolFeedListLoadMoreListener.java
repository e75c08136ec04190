/*
 * Each load-more callback from the recycler is forwarded to the fragment's static onLoadMore
 * together with the bound fragment.
 */
package com.lorrofen.flow.bibi.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

/**
 * Implements the refresh listener, whose only callback is onLoadMore; each call goes to
 * SchoolBibiFeedListFragment.onLoadMore.
 */
final class SchoolFeedListLoadMoreListener implements RecyclerListeners.RecyclerRefreshListener {

    private final SchoolBibiFeedListFragment fragment;

    private SchoolFeedListLoadMoreListener(SchoolBibiFeedListFragment fragment) {
        this.fragment = fragment;
    }

    public static RecyclerListeners.RecyclerRefreshListener create(SchoolBibiFeedListFragment fragment) {
        return new SchoolFeedListLoadMoreListener(fragment);
    }

    @Override
    public void onLoadMore() {
        // No state or guard is kept here, so repeated or overlapping load-more calls each reach
        // the fragment's handler.
        SchoolBibiFeedListFragment.onLoadMore(fragment);
    }
}
