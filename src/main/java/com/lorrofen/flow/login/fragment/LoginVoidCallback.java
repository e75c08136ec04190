/*
 * Callback2 bound to one LoginFragment that runs after a successful login and ignores its
 * argument.
 */
package com.lorrofen.flow.login.fragment;

import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.main.activity.MainTabActivity;
import com.lorrofen.flow.nim.NimHelper;

final class LoginVoidCallback implements Callback2 {
    
    private final LoginFragment fragment;
    
    private LoginVoidCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Callback2 create(LoginFragment fragment) {
        return new LoginVoidCallback(fragment);
    }
    
    @Override
    public void call(Object unused) {
        // The loading indicator is dismissed before MainTabActivity.launch opens the main screen,
        // and NimHelper.onUserLogin is called last.
        this.fragment.dismissLoading();
        MainTabActivity.launch(this.fragment.getActivity(), true);
        NimHelper.onUserLogin();
    }
}
