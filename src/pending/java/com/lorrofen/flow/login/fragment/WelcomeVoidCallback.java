package com.lorrofen.flow.login.fragment;

import rx.functions.Action1;

/**
 * RxJava Action1 bound to one WelcomeFragment that passes each emitted item to
 * WelcomeFragment.access$10000. The item is cast to Void, so only null can be passed without a
 * cast failure.
 */
final class WelcomeVoidCallback implements Action1 {
    
    private final WelcomeFragment fragment;
    
    private WelcomeVoidCallback(WelcomeFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Action1 create(WelcomeFragment fragment) {
        return new WelcomeVoidCallback(fragment);
    }
    
    @Override
    public void call(Object unused) {
        WelcomeFragment.access$10000(this.fragment, (Void) unused);
    }
}
