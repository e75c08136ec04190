/*
 * Reacts to the soft keyboard showing or hiding by moving the layout's shared keyboardStatus field
 * among the codes 0 to 4, which SwitchClickHandler and hidePanel also write. It tells the listener
 * when the input area opens or closes.
 */
package com.lorrofen.flow.widget.keyboard;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

final class KeyboardShowingHandler implements KeyboardUtil.OnKeyboardShowingListener {
    private final KeyboardWithEmojiPanelLayout layout;
    private final KeyboardWithEmojiPanelLayout.Listener listener;

    private KeyboardShowingHandler(KeyboardWithEmojiPanelLayout layout, KeyboardWithEmojiPanelLayout.Listener listener) {
        this.layout = layout;
        this.listener = listener;
    }

    public static KeyboardUtil.OnKeyboardShowingListener create(KeyboardWithEmojiPanelLayout layout, KeyboardWithEmojiPanelLayout.Listener listener) {
        return new KeyboardShowingHandler(layout, listener);
    }

    @Override
    public void onKeyboardShowing(boolean isShowing) {
        // Shown: 1 or 2 become 3; 4 becomes 3 with onPanelToggled(true), but only when a listener
        // exists; 0 and 3 stay as they are.
        if (isShowing) {
            if (layout.keyboardStatus == 1 || layout.keyboardStatus == 2) {
                layout.keyboardStatus = 3;
            } else if (layout.keyboardStatus == 4) {
                if (listener != null) {
                    listener.onPanelToggled(true);
                    layout.keyboardStatus = 3;
                }
            }
            layout.updateEmojiIcon(false);
        } else {
            // Hidden: 0, which a switch to the panel sets, becomes 2 without a callback; 2 or 3
            // become 4 with onPanelToggled(false).
            if (layout.keyboardStatus == 0) {
                layout.keyboardStatus = 2;
            } else if (layout.keyboardStatus == 3 || layout.keyboardStatus == 2) {
                layout.keyboardStatus = 4;
                if (listener != null) {
                    listener.onPanelToggled(false);
                }
            }
        }
    }
}
