/*
 * Compares the fragment's verify code type with TYPE_REGISTER at click time. A click is reported
 * only in register mode and does nothing in any other mode.
 */
package com.lorrofen.flow.login.fragment;

import android.view.View;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCLogin;
import com.lorrofen.flow.data.model.type.VerifyCodeType;

/**
 * Click listener bound to one RegisterOrResetPwdFragment that reports the password login click on
 * the register page.
 */
final class RegisterPwdClickListener implements View.OnClickListener {
    
    private final RegisterOrResetPwdFragment fragment;
    
    private RegisterPwdClickListener(RegisterOrResetPwdFragment fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnClickListener create(RegisterOrResetPwdFragment fragment) {
        return new RegisterPwdClickListener(fragment);
    }
    
    @Override
    public void onClick(View view) {
        // The type is read on each click, not captured when the listener is created.
        if (VerifyCodeType.TYPE_REGISTER.getType() == this.fragment.getVerifyCodeType()) {
            FlowUBCLogin.eventLoginClick("password", "mobile");
        }
    }
}
