/*
 * RxJava Action1 bound to one VerifyCodeCheckFragment that saves the verify code state and then
 * finishes the host activity through ActivityLauncher. It ignores its argument.
 */
package com.lorrofen.flow.login.fragment;

import rx.functions.Action1;
import com.lorrofen.flow.utils.ActivityLauncher;

final class VerifyCodeVoidCallback implements Action1 {
    
    private final VerifyCodeCheckFragment fragment;
    
    private VerifyCodeVoidCallback(VerifyCodeCheckFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Action1 create(VerifyCodeCheckFragment fragment) {
        return new VerifyCodeVoidCallback(fragment);
    }
    
    @Override
    public void call(Object unused) {
        // Saving comes first so the state is stored before the screen closes.
        this.fragment.saveVerifyCodeState();
        ActivityLauncher.finishActivity(this.fragment.getActivity());
    }
}
