package com.lorrofen.flow.login.fragment;

import android.view.View;

/**
 * Click listener bound to one LoginFragment, unlike the shared LoginClickListener.
 */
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
        // The fragment is passed here, so this handler can reach fragment state.
        LoginFragment.access$10500(this.fragment, view);
    }
}
