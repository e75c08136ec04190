/*
 * Click listener for the send button. Each click calls sendInputText with the listener and
 * sendOnAction captured when attachKeyboard built it, so it submits exactly as the editor's send
 * action does.
 */
package com.lorrofen.flow.widget.keyboard;

import android.view.View;

final class SendClickHandler implements View.OnClickListener {
    private final KeyboardWithEmojiPanelLayout layout;
    private final KeyboardWithEmojiPanelLayout.Listener listener;
    private final boolean sendOnAction;

    private SendClickHandler(KeyboardWithEmojiPanelLayout layout, KeyboardWithEmojiPanelLayout.Listener listener, boolean sendOnAction) {
        this.layout = layout;
        this.listener = listener;
        this.sendOnAction = sendOnAction;
    }

    public static View.OnClickListener create(KeyboardWithEmojiPanelLayout layout, KeyboardWithEmojiPanelLayout.Listener listener, boolean issendOnAction) {
        return new SendClickHandler(layout, listener, issendOnAction);
    }

    @Override
    public void onClick(View v) {
        // Does nothing when the listener is null or the input is empty.
        layout.sendInputText(listener, sendOnAction);
    }

}
