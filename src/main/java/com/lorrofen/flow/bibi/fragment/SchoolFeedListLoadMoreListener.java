package com.lorrofen.flow.bibi.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

/**
 * Implements the refresh listener despite its name, delegating each refresh to the fragment's
 * access$9700 accessor.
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
        SchoolBibiFeedListFragment.onLoadMore(fragment);
    }
}
