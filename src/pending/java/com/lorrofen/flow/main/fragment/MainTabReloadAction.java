/*
 * Rx action that forwards each Void emission and the bound fragment to MainTabFragment's static
 * lambda$setListener$7.
 */
package com.lorrofen.flow.main.fragment;

final class MainTabReloadAction implements rx.functions.Action1 {

    private final MainTabFragment fragment;

    private MainTabReloadAction(MainTabFragment mainTabFragment) {
        this.fragment = mainTabFragment;
    }

    public static rx.functions.Action1 create(MainTabFragment mainTabFragment) {
        return new MainTabReloadAction(mainTabFragment);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        MainTabFragment.lambda$setListener$7(fragment, (Void) obj);
    }
}
