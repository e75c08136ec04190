/*
 * A single stateless click listener that reports a login event with "password" and "login" through
 * FlowUBCLogin. Every caller of getInstance gets the same instance.
 */
package com.lorrofen.flow.login.fragment;

import android.view.View;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCLogin;

final class LoginClickListener implements View.OnClickListener {
    
    private static final LoginClickListener INSTANCE = new LoginClickListener();
    
    private LoginClickListener() {
    }
    
    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }
    
    @Override
    public void onClick(View view) {
        FlowUBCLogin.eventLoginClick("password", "login");
    }
}
