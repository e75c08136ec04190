/*
 * Callback2 that forwards its Void emission and bound fragment to MainTabFragment's static
 * lambda$createRatePromotionEventListen$17. MainTabStateListener targets
 * lambda$createRatePromotionEventListen$18.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.listener.Callback2;

final class MainTabEventListener implements Callback2 {

    private final MainTabFragment fragment;

    private MainTabEventListener(MainTabFragment mainTabFragment) {
        this.fragment = mainTabFragment;
    }

    public static Callback2 create(MainTabFragment mainTabFragment) {
        return new MainTabEventListener(mainTabFragment);
    }

    @Override // com.lorrofen.flow.listener.Callback2
    public void call(Object obj) {
        MainTabFragment.lambda$createRatePromotionEventListen$17(fragment, (Void) obj);
    }
}
