/*
 * Connects the recycler's onLoadMore callback to CityFeedFragment.retryLoad for the captured
 * fragment.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

final class CityFeedRetryListener implements RecyclerListeners.RecyclerRefreshListener {

    private final CityFeedFragment fragment;

    private CityFeedRetryListener(CityFeedFragment cityFeedFragment) {
        this.fragment = cityFeedFragment;
    }

    public static RecyclerListeners.RecyclerRefreshListener create(CityFeedFragment cityFeedFragment) {
        return new CityFeedRetryListener(cityFeedFragment);
    }

    /**
     * Every onLoadMore call runs retryLoad, with no state kept between calls.
     */
    @Override
    public void onLoadMore() {
        CityFeedFragment.retryLoad(this.fragment);
    }
}
