/*
 * Adapts the emoji list's click callback to the layout: the clicked content is cast to String and
 * passed to setInputText, which inserts it when non-empty.
 */
package com.lorrofen.flow.widget.keyboard;

import com.lorrofen.flow.listener.Callback2;

final class InputTextSetter implements Callback2 {
    private final KeyboardWithEmojiPanelLayout layout;

    private InputTextSetter(KeyboardWithEmojiPanelLayout layout) {
        this.layout = layout;
    }

    public static Callback2 create(KeyboardWithEmojiPanelLayout layout) {
        return new InputTextSetter(layout);
    }

    @Override
    public void call(Object content) {
        layout.setInputText((String) content);
    }
}
