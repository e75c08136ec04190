/*
 * Runnable that calls MainTabFragment's static lambda$reloadDefaultActionView$6 on the captured
 * fragment whenever run is invoked.
 */
package com.lorrofen.flow.main.fragment;

final class MainTabRestoreRunnable implements Runnable {

    private final MainTabFragment fragment;

    private MainTabRestoreRunnable(MainTabFragment mainTabFragment) {
        this.fragment = mainTabFragment;
    }

    public static Runnable create(MainTabFragment mainTabFragment) {
        return new MainTabRestoreRunnable(mainTabFragment);
    }

    @Override // java.lang.Runnable
    public void run() {
        MainTabFragment.lambda$reloadDefaultActionView$6(fragment);
    }
}
