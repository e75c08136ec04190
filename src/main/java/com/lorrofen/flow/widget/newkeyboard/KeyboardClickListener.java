/*
 * Sends on a plain click through the same KeyboardView.sendInputText routine that
 * KeyboardEditorActionListener uses for keyboard actions, so both paths share one send; the
 * clicked view is ignored.
 */
package com.lorrofen.flow.widget.newkeyboard;

import android.view.View;

/**
 * Click listener bound to one KeyboardView; each click calls KeyboardView.sendInputText.
 */
final class KeyboardClickListener implements View.OnClickListener {
    private final KeyboardView keyboardView;

    private KeyboardClickListener(KeyboardView keyboardView) {
        this.keyboardView = keyboardView;
    }

    public static View.OnClickListener create(KeyboardView keyboardView) {
        return new KeyboardClickListener(keyboardView);
    }

    @Override
    public void onClick(View view) {
        keyboardView.sendInputText();
    }
}
