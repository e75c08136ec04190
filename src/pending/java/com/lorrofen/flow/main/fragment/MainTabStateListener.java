/*
 * Callback2 that forwards its Void emission and bound fragment to MainTabFragment's static
 * lambda$createRatePromotionEventListen$18. The cast passes only null or a Void.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.listener.Callback2;

final class MainTabStateListener implements Callback2 {

    private final MainTabFragment fragment;

    private MainTabStateListener(MainTabFragment mainTabFragment) {
        this.fragment = mainTabFragment;
    }

    public static Callback2 create(MainTabFragment mainTabFragment) {
        return new MainTabStateListener(mainTabFragment);
    }

    @Override // com.lorrofen.flow.listener.Callback2
    public void call(Object obj) {
        MainTabFragment.lambda$createRatePromotionEventListen$18(fragment, (Void) obj);
    }
}
