/*
 * Callback2 bound to one LoginFragment that handles the API result code of a login attempt.
 */
package com.lorrofen.flow.login.fragment;

import com.lorrofen.flow.listener.Callback2;

final class LoginIntegerCallback implements Callback2 {
    
    private final LoginFragment fragment;
    
    private LoginIntegerCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }
    
    public static Callback2 create(LoginFragment fragment) {
        return new LoginIntegerCallback(fragment);
    }
    
    @Override
    public void call(Object apiCode) {
        // The argument must be a non-null Integer or the cast and unboxing fail. Code 80009 also
        // shows the password error dialog, and every code ends with the loading indicator being
        // dismissed.
        if (((Integer) apiCode).intValue() == Integer.parseInt("80009")) {
            this.fragment.showPasswordErrorDialog();
        }
        this.fragment.dismissLoading();
    }
}
