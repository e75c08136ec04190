/*
 * Callback2 that casts its value to Boolean and passes it, with the bound fragment, to
 * MainTabFragment's static lambda$setVisible$15. A non-Boolean value throws ClassCastException.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.listener.Callback2;

final class MainTabFlagListener implements Callback2 {

    private final MainTabFragment fragment;

    private MainTabFlagListener(MainTabFragment mainTabFragment) {
        this.fragment = mainTabFragment;
    }

    public static Callback2 create(MainTabFragment mainTabFragment) {
        return new MainTabFlagListener(mainTabFragment);
    }

    @Override // com.lorrofen.flow.listener.Callback2
    public void call(Object obj) {
        MainTabFragment.lambda$setVisible$15(fragment, (Boolean) obj);
    }
}
