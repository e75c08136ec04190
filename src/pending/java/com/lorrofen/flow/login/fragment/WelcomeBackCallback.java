package com.lorrofen.flow.login.fragment;

import com.lorrofen.flow.listener.Callback2;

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
        WelcomeBackFragment.access$9800(this.fragment, (Void) unused);
    }
}
