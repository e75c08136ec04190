/*
 * Bridges the recycler's load-more callback to SimpleListPageFragment.loadData, so reaching the
 * end of the list starts a fetch on the fragment captured at creation.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

final class SimpleListPageRefreshListener implements RecyclerListeners.RecyclerRefreshListener {
    /**
     * Held as a strong reference, so the fragment stays reachable for as long as the recycler
     * keeps this listener.
     */
    private final SimpleListPageFragment fragment;

    private SimpleListPageRefreshListener(SimpleListPageFragment fragment) {
        this.fragment = fragment;
    }

    public static RecyclerListeners.RecyclerRefreshListener create(SimpleListPageFragment fragment) {
        return new SimpleListPageRefreshListener(fragment);
    }

    @Override
    public void onLoadMore() {
        fragment.loadData();
    }
}
