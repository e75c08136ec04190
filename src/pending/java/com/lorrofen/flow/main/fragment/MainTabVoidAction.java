/*
 * Rx action that forwards each Void emission and the bound fragment to MainTabFragment's static
 * lambda$setListener$3.
 */
package com.lorrofen.flow.main.fragment;

final class MainTabVoidAction implements rx.functions.Action1 {

    private final MainTabFragment fragment;

    private MainTabVoidAction(MainTabFragment mainTabFragment) {
        this.fragment = mainTabFragment;
    }

    public static rx.functions.Action1 create(MainTabFragment mainTabFragment) {
        return new MainTabVoidAction(mainTabFragment);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        MainTabFragment.lambda$setListener$3(fragment, (Void) obj);
    }
}
