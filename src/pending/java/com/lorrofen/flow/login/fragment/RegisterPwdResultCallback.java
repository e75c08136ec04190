/*
 * BooleanCallback holding one RegisterOrResetPwdFragment$1 and a string. Each result is passed,
 * with the stored string, to RegisterOrResetPwdFragment$1.access$9600.
 */
package com.lorrofen.flow.login.fragment;

import com.lorrofen.flow.emulator.lib.BooleanCallback;

final class RegisterPwdResultCallback implements BooleanCallback {
    
    /**
     * The string is bound at creation and sent unchanged with both true and false results.
     */
    private final String text;
    private final RegisterOrResetPwdFragment$1 fragment;
    
    private RegisterPwdResultCallback(RegisterOrResetPwdFragment$1 fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }
    
    public static BooleanCallback create(RegisterOrResetPwdFragment$1 fragment, String text) {
        return new RegisterPwdResultCallback(fragment, text);
    }
    
    @Override
    public void onResult(boolean passed) {
        RegisterOrResetPwdFragment$1.access$9600(this.fragment, this.text, passed);
    }
}
