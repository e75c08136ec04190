/*
 * Callback2 bound to one WelcomeFragment$7 that passes each result to
 * WelcomeFragment$7.access$9600.
 */
package com.lorrofen.flow.login.fragment;

import com.lorrofen.flow.listener.Callback2;

final class WelcomeFragmentStringCallback implements Callback2 {
    
    private final WelcomeFragment$7 fragment;
    
    private WelcomeFragmentStringCallback(WelcomeFragment$7 fragment) {
        this.fragment = fragment;
    }
    
    public static Callback2 create(WelcomeFragment$7 fragment) {
        return new WelcomeFragmentStringCallback(fragment);
    }
    
    @Override
    public void call(Object result) {
        // The result is cast to String, so the caller must supply a String or null.
        WelcomeFragment$7.access$9600(this.fragment, (String) result);
    }
}
