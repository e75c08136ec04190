/*
 * Focus listener that, on every focus change, gained or lost, stores the view's id in the owner's
 * focusedIndex and then calls refreshFocus. Each box's id is what is stored as the index.
 */
package com.lorrofen.flow.commonui.widget;

import android.view.View;

final class VerificationCodeFocusListener implements View.OnFocusChangeListener {

    private final VerificationCodeInput owner;

    private VerificationCodeFocusListener(VerificationCodeInput owner) {
        this.owner = owner;
    }

    public static View.OnFocusChangeListener create(VerificationCodeInput owner) {
        return new VerificationCodeFocusListener(owner);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        owner.focusedIndex = v.getId();
        owner.refreshFocus();
    }
}
