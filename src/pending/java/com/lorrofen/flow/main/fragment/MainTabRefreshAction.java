/*
 * Rx action that forwards each emission, cast to Void, with the bound fragment to
 * MainTabFragment's static lambda$setListener$1.
 */
package com.lorrofen.flow.main.fragment;

final class MainTabRefreshAction implements rx.functions.Action1 {

    private final MainTabFragment fragment;

    private MainTabRefreshAction(MainTabFragment mainTabFragment) {
        this.fragment = mainTabFragment;
    }

    public static rx.functions.Action1 create(MainTabFragment mainTabFragment) {
        return new MainTabRefreshAction(mainTabFragment);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        MainTabFragment.lambda$setListener$1(fragment, (Void) obj);
    }
}
