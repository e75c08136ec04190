/*
 * Callback2 that casts its value to Boolean and hands it, with the bound main tab fragment, to
 * MainTabFragment's static lambda$setVisible$14. MainTabFlagListener does the same with
 * lambda$setVisible$15.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.listener.Callback2;

final class MainTabBooleanListener implements Callback2 {

    private final MainTabFragment fragment;

    private MainTabBooleanListener(MainTabFragment mainTabFragment) {
        this.fragment = mainTabFragment;
    }

    public static Callback2 create(MainTabFragment mainTabFragment) {
        return new MainTabBooleanListener(mainTabFragment);
    }

    @Override // com.lorrofen.flow.listener.Callback2
    public void call(Object obj) {
        MainTabFragment.lambda$setVisible$14(fragment, (Boolean) obj);
    }
}
