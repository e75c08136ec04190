/*
 * A Runnable that calls CityFeedFragment.loadFeeds for the captured fragment. This lets feed
 * loading be handed to anything that accepts a Runnable.
 */
package com.lorrofen.flow.main.fragment;

final class CityFeedLoadTask implements Runnable {

    private final CityFeedFragment fragment;

    private CityFeedLoadTask(CityFeedFragment cityFeedFragment) {
        this.fragment = cityFeedFragment;
    }

    public static Runnable create(CityFeedFragment cityFeedFragment) {
        return new CityFeedLoadTask(cityFeedFragment);
    }

    @Override
    public void run() {
        CityFeedFragment.loadFeeds(this.fragment);
    }
}
