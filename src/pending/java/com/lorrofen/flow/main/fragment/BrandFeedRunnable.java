/*
 * Runnable that calls the static BrandFeedFragment.handleDelayedLoad with the fragment captured by
 * create each time it runs. It can therefore be posted to run later.
 */
package com.lorrofen.flow.main.fragment;

final class BrandFeedRunnable implements Runnable {

    private final BrandFeedFragment arg$1;

    private BrandFeedRunnable(BrandFeedFragment feedFragment) {
        arg$1 = feedFragment;
    }

    public static Runnable create(BrandFeedFragment feedFragment) {
        return new BrandFeedRunnable(feedFragment);
    }

    @Override
    public void run() {
        BrandFeedFragment.handleDelayedLoad(arg$1);
    }
}
