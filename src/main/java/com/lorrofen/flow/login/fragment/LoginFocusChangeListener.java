/*
 * A single stateless focus listener that reports a login event with "number" and "login" when a
 * view gains focus.
 */
package com.lorrofen.flow.login.fragment;

import android.view.View;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCLogin;

final class LoginFocusChangeListener implements View.OnFocusChangeListener {
    
    private static final LoginFocusChangeListener INSTANCE = new LoginFocusChangeListener();
    
    private LoginFocusChangeListener() {
    }
    
    public static View.OnFocusChangeListener getInstance() {
        return INSTANCE;
    }
    
    @Override
    public void onFocusChange(View view, boolean focus) {
        // This method also runs when focus is lost, so the check limits reporting to focus gains.
        if (focus) {
            FlowUBCLogin.eventLoginClick("number", "login");
        }
    }
}
