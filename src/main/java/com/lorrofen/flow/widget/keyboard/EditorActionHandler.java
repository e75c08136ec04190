/*
 * Turns editor actions from the comment input into a send. attachKeyboard registers it on the edit
 * text, and it forwards to KeyboardWithEmojiPanelLayout.sendInputText with the listener and
 * sendOnAction flag fixed at creation.
 */
package com.lorrofen.flow.widget.keyboard;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class EditorActionHandler implements TextView.OnEditorActionListener {
    private final KeyboardWithEmojiPanelLayout layout;
    private final KeyboardWithEmojiPanelLayout.Listener listener;
    private final boolean sendOnAction;

    private EditorActionHandler(KeyboardWithEmojiPanelLayout layout, KeyboardWithEmojiPanelLayout.Listener listener, boolean sendOnAction) {
        this.layout = layout;
        this.listener = listener;
        this.sendOnAction = sendOnAction;
    }

    public static TextView.OnEditorActionListener create(KeyboardWithEmojiPanelLayout layout, KeyboardWithEmojiPanelLayout.Listener listener, boolean sendOnAction) {
        return new EditorActionHandler(layout, listener, sendOnAction);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = true;
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
            layout.sendInputText(listener, sendOnAction);
        } else if (event != null &&
                KeyEvent.KEYCODE_ENTER == event.getKeyCode() &&
                event.getAction() == KeyEvent.ACTION_DOWN) {
            layout.sendInputText(listener, sendOnAction);
        } else {
            handled = false;
        }
        return handled;
    }
}
