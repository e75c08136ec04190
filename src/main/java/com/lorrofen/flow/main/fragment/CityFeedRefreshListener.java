/*
 * Connects the recycler's pull-to-refresh gesture to the city feed screen. Each pull calls
 * tryLoadFeeds on the fragment that was passed to create.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

final class CityFeedRefreshListener implements RecyclerListeners.RecyclerLoadListener {

    private final CityFeedFragment fragment;

    private CityFeedRefreshListener(CityFeedFragment cityFeedFragment) {
        this.fragment = cityFeedFragment;
    }

    /**
     * Instances are built only through this factory, so each listener stays bound to a single
     * fragment.
     */
    public static RecyclerListeners.RecyclerLoadListener create(CityFeedFragment cityFeedFragment) {
        return new CityFeedRefreshListener(cityFeedFragment);
    }

    @Override
    public void onPullRefresh() {
        this.fragment.tryLoadFeeds();
    }
}
