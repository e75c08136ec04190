package com.lorrofen.flow.login.fragment;

import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.main.activity.MainTabActivity;
import com.lorrofen.flow.nim.NIMInitializer;

/**
 * Callback2 bound to one WelcomeBackFragment and routed to access$9800.
 */
final class WelcomeBackCallback implements Callback2 {
    
    private final WelcomeBackFragment fragment;
    
    private WelcomeBackCallback(WelcomeBackFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Callback2 create(WelcomeBackFragment fragment) {
        return new WelcomeBackCallback(fragment);
    }
    
    @Override
    public void call(Object unused) {
        // The argument is cast to Void, so only null is expected.
        this.fragment.dismissLoading();
        MainTabActivity.start(this.fragment.getActivity(), true);
        NIMInitializer.init();
    }
}
