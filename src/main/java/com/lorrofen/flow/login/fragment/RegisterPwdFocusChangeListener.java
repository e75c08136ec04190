/*
 * Focus listener bound to one RegisterOrResetPwdFragment. It reports a "number" event with
 * "mobile" when a view gains focus while the fragment's verify code type equals TYPE_REGISTER.
 */
package com.lorrofen.flow.login.fragment;

import android.view.View;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCLogin;
import com.lorrofen.flow.data.model.type.VerifyCodeType;

final class RegisterPwdFocusChangeListener implements View.OnFocusChangeListener {
    
    private final RegisterOrResetPwdFragment fragment;
    
    private RegisterPwdFocusChangeListener(RegisterOrResetPwdFragment fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnFocusChangeListener create(RegisterOrResetPwdFragment fragment) {
        return new RegisterPwdFocusChangeListener(fragment);
    }
    
    @Override
    public void onFocusChange(View view, boolean focus) {
        // Both conditions must hold, so losing focus or any other verify code type sends nothing.
        if (focus && VerifyCodeType.TYPE_REGISTER.getType() == this.fragment.getVerifyCodeType()) {
            FlowUBCLogin.eventLoginClick("number", "mobile");
        }
    }
}
