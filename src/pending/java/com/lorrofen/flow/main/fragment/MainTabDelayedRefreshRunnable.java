/*
 * Runnable that calls MainTabFragment's static lambda$forceRefreshCurrentPage$11 on the fragment
 * captured by create. Nothing happens until run is invoked.
 */
package com.lorrofen.flow.main.fragment;

final class MainTabDelayedRefreshRunnable implements Runnable {

    private final MainTabFragment fragment;

    private MainTabDelayedRefreshRunnable(MainTabFragment mainTabFragment) {
        this.fragment = mainTabFragment;
    }

    public static Runnable create(MainTabFragment mainTabFragment) {
        return new MainTabDelayedRefreshRunnable(mainTabFragment);
    }

    @Override // java.lang.Runnable
    public void run() {
        MainTabFragment.lambda$forceRefreshCurrentPage$11(fragment);
    }
}
