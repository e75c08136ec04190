/*
 * Key listener that, when the delete key is released, calls the owner's deleteLast. It then
 * notifies completeListener's onCodeChanged if one is set.
 */
package com.lorrofen.flow.commonui.widget;

import android.view.KeyEvent;
import android.view.View;

final class VerificationCodeKeyListener implements View.OnKeyListener {

    private final VerificationCodeInput owner;

    private VerificationCodeKeyListener(VerificationCodeInput owner) {
        this.owner = owner;
    }

    public static View.OnKeyListener create(VerificationCodeInput owner) {
        return new VerificationCodeKeyListener(owner);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_UP is handled, so one press and release deletes once, not twice.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP) {
            owner.deleteLast();
            if (owner.completeListener != null) {
                owner.completeListener.onCodeChanged();
            }
        }
        // Returning false leaves the key event to the view's default handling.
        return false;
    }
}
