/*
 * Writes each received value into the bound KeyboardView's input through setInputText; a value
 * that is not a String or null throws ClassCastException.
 */
package com.lorrofen.flow.widget.newkeyboard;

import com.lorrofen.flow.listener.Callback2;

final class KeyboardInputCallback implements Callback2 {
    private final KeyboardView keyboardView;

    private KeyboardInputCallback(KeyboardView keyboardView) {
        this.keyboardView = keyboardView;
    }

    public static Callback2 create(KeyboardView keyboardView) {
        return new KeyboardInputCallback(keyboardView);
    }

    @Override
    public void call(Object text) {
        this.keyboardView.setInputText((String) text);
    }
}
