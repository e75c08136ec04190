package com.lorrofen.flow.login.fragment;

import android.view.View;

/**
 * Click listener bound to one RegisterOrResetPwdFragment and routed to access$10400.
 */
final class RegisterPwdSubmitListener implements View.OnClickListener {
    
    private final RegisterOrResetPwdFragment fragment;
    
    private RegisterPwdSubmitListener(RegisterOrResetPwdFragment fragment) {
        this.fragment = fragment;
    }
    
    public static View.OnClickListener create(RegisterOrResetPwdFragment fragment) {
        return new RegisterPwdSubmitListener(fragment);
    }
    
    @Override
    public void onClick(View view) {
        // Which handler runs depends only on this class, not on the view that was clicked.
        RegisterOrResetPwdFragment.access$10400(this.fragment, view);
    }
}
