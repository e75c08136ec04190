package com.lorrofen.flow.login.fragment;

import android.view.View;

/**
 * Click listener bound to one RegisterOrResetPwdFragment that passes each clicked view on.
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
        // Kept as a separate class from RegisterPwdSubmitListener because each calls a different
        // fragment method.
        RegisterOrResetPwdFragment.access$10300(this.fragment, view);
    }
}
