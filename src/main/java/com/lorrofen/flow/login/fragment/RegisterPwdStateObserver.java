/*
 * Lifecycle Observer bound to one RegisterOrResetPwdFragment that reacts to a verify code request
 * result. It stores the response's send type on the fragment and opens the verify code check with
 * that value.
 */
package com.lorrofen.flow.login.fragment;

import android.arch.lifecycle.Observer;

import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.data.model.main.response.GetVerifyCodeResponse;

final class RegisterPwdStateObserver implements Observer {
    
    private final RegisterOrResetPwdFragment fragment;
    
    private RegisterPwdStateObserver(RegisterOrResetPwdFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Observer create(RegisterOrResetPwdFragment fragment) {
        return new RegisterPwdStateObserver(fragment);
    }
    
    @Override
    public void onChanged(Object state) {
        Resource result = (Resource) state;
        // Each level is null-checked, so a null Resource, a Resource without data, or a response
        // without inner data is ignored and nothing opens.
        if (result != null && result.data != null && ((GetVerifyCodeResponse) result.data).getData() != null) {
            // The field is written first and then passed on, so the fragment and the check it
            // opens use the same send type.
            this.fragment.sendType = ((GetVerifyCodeResponse) result.data).getData().getSendType();
            this.fragment.openVerifyCodeCheck(this.fragment.sendType);
        }
    }
}
