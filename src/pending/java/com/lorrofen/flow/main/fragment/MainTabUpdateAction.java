/*
 * Rx action that forwards each Void emission and the bound fragment to MainTabFragment's static
 * lambda$setListener$0.
 */
package com.lorrofen.flow.main.fragment;

final class MainTabUpdateAction implements rx.functions.Action1 {

    private final MainTabFragment fragment;

    private MainTabUpdateAction(MainTabFragment mainTabFragment) {
        this.fragment = mainTabFragment;
    }

    public static rx.functions.Action1 create(MainTabFragment mainTabFragment) {
        return new MainTabUpdateAction(mainTabFragment);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        MainTabFragment.lambda$setListener$0(fragment, (Void) obj);
    }
}
