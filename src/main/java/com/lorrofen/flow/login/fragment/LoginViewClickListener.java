/*
 * Click listener bound to one LoginFragment that reports a "forget" login event and then opens
 * RegisterOrResetPwdActivity in REST_PASSWORD mode from the fragment's activity.
 */
package com.lorrofen.flow.login.fragment;

import android.view.View;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCLogin;
import com.lorrofen.flow.login.activity.RegisterOrResetPwdActivity;

final class LoginViewClickListener implements View.OnClickListener {
    
    private final LoginFragment fragment;
    
    private LoginViewClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnClickListener create(LoginFragment fragment) {
        return new LoginViewClickListener(fragment);
    }
    
    @Override
    public void onClick(View view) {
        // The event is reported before navigation starts.
        FlowUBCLogin.eventLoginClick("forget", "login");
        RegisterOrResetPwdActivity.start(this.fragment.getActivity(), RegisterOrResetPwdActivity.Type.REST_PASSWORD);
    }
}
