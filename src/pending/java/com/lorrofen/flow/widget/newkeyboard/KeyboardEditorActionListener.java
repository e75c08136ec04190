package com.lorrofen.flow.widget.newkeyboard;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Editor action listener tied to the one KeyboardView given to create.
 */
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
        // Result is returned as is; under Android's contract, true consumes the action.
        return KeyboardView.access$10200(keyboardView, textView, i, keyEvent);
    }
}
