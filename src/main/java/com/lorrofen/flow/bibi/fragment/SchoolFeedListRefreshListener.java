/*
 * Adapts the recycler's load listener so that each pull-to-refresh gesture reloads the bound
 * fragment through loadData.
 */
package com.lorrofen.flow.bibi.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

final class SchoolFeedListRefreshListener implements RecyclerListeners.RecyclerLoadListener {

    private final SchoolBibiFeedListFragment fragment;

    private SchoolFeedListRefreshListener(SchoolBibiFeedListFragment fragment) {
        this.fragment = fragment;
    }

    public static RecyclerListeners.RecyclerLoadListener create(SchoolBibiFeedListFragment fragment) {
        return new SchoolFeedListRefreshListener(fragment);
    }

    @Override
    public void onPullRefresh() {
        // Unlike the load-more path, this calls an instance method on the fragment rather than a
        // static handler.
        fragment.loadData();
    }
}
