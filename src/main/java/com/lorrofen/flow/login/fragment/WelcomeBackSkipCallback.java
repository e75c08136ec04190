package com.lorrofen.flow.login.fragment;

import com.lorrofen.flow.listener.Callback2;

/**
 * Callback2 bound to one WelcomeBackFragment that only dismisses the loading dialog.
 */
final class WelcomeBackSkipCallback implements Callback2 {
    
    private final WelcomeBackFragment fragment;
    
    private WelcomeBackSkipCallback(WelcomeBackFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Callback2 create(WelcomeBackFragment fragment) {
        return new WelcomeBackSkipCallback(fragment);
    }
    
    @Override
    public void call(Object unused) {
        // The argument is not used.
        this.fragment.dismissLoading();
    }
}
