/*
 * RxJava Action1 that captures one WelcomeBackFragment together with a name and a
 * SimplePersonInfo. When called, it starts a quick login with those values and ignores the emitted
 * item.
 */
package com.lorrofen.flow.login.fragment;

import com.lorrofen.flow.data.model.login.response.OneKeyLoginInfoResponse;

import rx.functions.Action1;

final class WelcomeBackLoginCallback implements Action1 {
    
    private final WelcomeBackFragment fragment;
    /**
     * The name and info are fixed at creation, so every call uses the same pair.
     */
    private final String name;
    private final OneKeyLoginInfoResponse.SimplePersonInfo info;
    
    private WelcomeBackLoginCallback(WelcomeBackFragment fragment, String name, OneKeyLoginInfoResponse.SimplePersonInfo info) {
        this.fragment = fragment;
        this.name = name;
        this.info = info;
    }
    
    public static Action1 create(WelcomeBackFragment fragment, String name, OneKeyLoginInfoResponse.SimplePersonInfo info) {
        return new WelcomeBackLoginCallback(fragment, name, info);
    }
    
    @Override
    public void call(Object unused) {
        this.fragment.startQuickLogin(this.name, this.info);
    }
}
