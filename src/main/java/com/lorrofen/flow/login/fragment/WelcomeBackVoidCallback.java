/*
 * RxJava Action1 bound to one WelcomeBackFragment that opens WelcomeActivity from the fragment's
 * activity, ignoring the emitted item.
 */
package com.lorrofen.flow.login.fragment;

import rx.functions.Action1;
import com.lorrofen.flow.login.activity.WelcomeActivity;

final class WelcomeBackVoidCallback implements Action1 {
    
    private final WelcomeBackFragment fragment;
    
    private WelcomeBackVoidCallback(WelcomeBackFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Action1 create(WelcomeBackFragment fragment) {
        return new WelcomeBackVoidCallback(fragment);
    }
    
    @Override
    public void call(Object unused) {
        // The launch is skipped when the fragment has no activity or its activity is finishing, so
        // a late emission starts nothing.
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            WelcomeActivity.start(this.fragment.getActivity(), true);
        }
    }
}
