/*
 * Turns editor actions from the input field into a send on the bound KeyboardView, returning true
 * only when it sent, so any other action falls back to default handling.
 */
package com.lorrofen.flow.widget.newkeyboard;

import android.view.KeyEvent;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

final class KeyboardEditorActionListener implements TextView.OnEditorActionListener {
    private final KeyboardView keyboardView;

    private KeyboardEditorActionListener(KeyboardView keyboardView) {
        this.keyboardView = keyboardView;
    }

    public static TextView.OnEditorActionListener create(KeyboardView keyboardView) {
        return new KeyboardEditorActionListener(keyboardView);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Send and Done actions send without looking at keyEvent.
        if (i == EditorInfo.IME_ACTION_SEND || i == EditorInfo.IME_ACTION_DONE) {
            keyboardView.sendInputText();
            return true;
        }
        // Only ACTION_DOWN sends, so the matching Enter ACTION_UP does not send twice; the null
        // check covers actions delivered without an event.
        if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            keyboardView.sendInputText();
            return true;
        }
        return false;
    }
}
