/*
 * Runnable bound to one CityFeedDetailFragment: run passes that fragment to the static
 * runDelayedTask. The work done is whatever that method does at the moment the task runs.
 */
package com.lorrofen.flow.main.fragment;

final class CityFeedDetailRunnable implements Runnable {

    private final CityFeedDetailFragment arg$1;

    private CityFeedDetailRunnable(CityFeedDetailFragment feedDetailFragment) {
        arg$1 = feedDetailFragment;
    }

    public static Runnable create(CityFeedDetailFragment feedDetailFragment) {
        return new CityFeedDetailRunnable(feedDetailFragment);
    }

    @Override
    public void run() {
        CityFeedDetailFragment.runDelayedTask(arg$1);
    }
}
