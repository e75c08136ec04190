/*
 * Connects a TownFeedFragment to the recycler's load-listener interface. A pull-to-refresh gesture
 * on the list becomes a call to the fragment's refreshFeed, on the fragment captured at creation.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

final class TownFeedRefreshListener implements RecyclerListeners.RecyclerLoadListener {

    private final TownFeedFragment fragment;

    private TownFeedRefreshListener(TownFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static RecyclerListeners.RecyclerLoadListener newInstance(TownFeedFragment fragment) {
        return new TownFeedRefreshListener(fragment);
    }

    @Override
    public void onPullRefresh() {
        fragment.refreshFeed();
    }
}
