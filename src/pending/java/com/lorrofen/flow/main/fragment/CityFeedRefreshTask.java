/*
 * A Runnable that calls CityFeedFragment.refreshCityFeeds for the captured fragment. This lets a
 * refresh be scheduled through any API that takes a Runnable.
 */
package com.lorrofen.flow.main.fragment;

final class CityFeedRefreshTask implements Runnable {

    private final CityFeedFragment fragment;

    private CityFeedRefreshTask(CityFeedFragment cityFeedFragment) {
        this.fragment = cityFeedFragment;
    }

    public static Runnable create(CityFeedFragment cityFeedFragment) {
        return new CityFeedRefreshTask(cityFeedFragment);
    }

    @Override
    public void run() {
        CityFeedFragment.refreshCityFeeds(this.fragment);
    }
}
