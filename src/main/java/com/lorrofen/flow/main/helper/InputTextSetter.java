/*
 * Callback2 adapter that casts the received value to String and writes it into the bound
 * KeyboardWithEmojiPanelLayout as its input text; a non-String value fails the cast.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.widget.keyboard.KeyboardWithEmojiPanelLayout;

final class InputTextSetter implements Callback2 {
    private final KeyboardWithEmojiPanelLayout layout;

    private InputTextSetter(KeyboardWithEmojiPanelLayout layout) {
        this.layout = layout;
    }

    public static Callback2 create(KeyboardWithEmojiPanelLayout layout) {
        return new InputTextSetter(layout);
    }

    @Override
    public void call(Object inputText) {
        layout.setInputText((String) inputText);
    }
}
