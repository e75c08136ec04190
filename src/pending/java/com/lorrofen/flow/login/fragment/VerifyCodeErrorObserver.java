/*
 * Observer bound to one VerifyCodeCheckFragment that passes each change to
 * VerifyCodeCheckFragment.access$10800.
 */
package com.lorrofen.flow.login.fragment;

import android.arch.lifecycle.Observer;

import com.lorrofen.flow.commonui.framework.resource.Resource;

final class VerifyCodeErrorObserver implements Observer {
    
    private final VerifyCodeCheckFragment fragment;
    
    private VerifyCodeErrorObserver(VerifyCodeCheckFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Observer create(VerifyCodeCheckFragment fragment) {
        return new VerifyCodeErrorObserver(fragment);
    }
    
    @Override
    public void onChanged(Object error) {
        // The value is cast to Resource, so the observed data must be a Resource or null.
        VerifyCodeCheckFragment.access$10800(this.fragment, (Resource) error);
    }
}
