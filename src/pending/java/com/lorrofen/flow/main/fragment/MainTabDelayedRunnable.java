/*
 * Runnable that calls MainTabFragment's static lambda$setListener$4 on the captured fragment each
 * time run is invoked.
 */
package com.lorrofen.flow.main.fragment;

final class MainTabDelayedRunnable implements Runnable {

    private final MainTabFragment fragment;

    private MainTabDelayedRunnable(MainTabFragment mainTabFragment) {
        this.fragment = mainTabFragment;
    }

    public static Runnable create(MainTabFragment mainTabFragment) {
        return new MainTabDelayedRunnable(mainTabFragment);
    }

    @Override // java.lang.Runnable
    public void run() {
        MainTabFragment.lambda$setListener$4(fragment);
    }
}
