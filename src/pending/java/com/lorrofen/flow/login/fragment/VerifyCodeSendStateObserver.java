/*
 * Observer bound to one VerifyCodeCheckFragment that passes each change to
 * VerifyCodeCheckFragment.access$10700.
 */
package com.lorrofen.flow.login.fragment;

import android.arch.lifecycle.Observer;

import com.lorrofen.flow.commonui.framework.resource.Resource;

final class VerifyCodeSendStateObserver implements Observer {
    
    private final VerifyCodeCheckFragment fragment;
    
    private VerifyCodeSendStateObserver(VerifyCodeCheckFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Observer create(VerifyCodeCheckFragment fragment) {
        return new VerifyCodeSendStateObserver(fragment);
    }
    
    @Override
    public void onChanged(Object state) {
        // The value is cast to Resource, so the observed data must be a Resource or null.
        VerifyCodeCheckFragment.access$10700(this.fragment, (Resource) state);
    }
}
