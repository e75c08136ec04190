/*
 * Callback2 that forwards its Void emission and bound fragment to MainTabFragment's static
 * lambda$setVisible$13. Any value other than null or a Void fails the cast.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.listener.Callback2;

final class MainTabVoidListener implements Callback2 {

    private final MainTabFragment fragment;

    private MainTabVoidListener(MainTabFragment mainTabFragment) {
        this.fragment = mainTabFragment;
    }

    public static Callback2 create(MainTabFragment mainTabFragment) {
        return new MainTabVoidListener(mainTabFragment);
    }

    @Override // com.lorrofen.flow.listener.Callback2
    public void call(Object obj) {
        MainTabFragment.lambda$setVisible$13(fragment, (Void) obj);
    }
}
