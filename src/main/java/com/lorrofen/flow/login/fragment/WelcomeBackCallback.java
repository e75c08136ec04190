package com.lorrofen.flow.login.fragment;

import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.main.activity.MainTabActivity;
import com.lorrofen.flow.nim.NIMInitializer;

/**
 * Callback2 bound to one WelcomeBackFragment that dismisses the loading dialog and opens the main
 * tab.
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
        // The argument is not used.
        this.fragment.dismissLoading();
        MainTabActivity.start(this.fragment.getActivity(), true);
        NIMInitializer.init();
    }
}
