/*
 * Hands each received value, cast to String, to the static KeyboardView.access$10000 method
 * together with the bound view.
 */
package com.lorrofen.flow.widget.newkeyboard;

import com.lorrofen.flow.listener.Callback2;

final class KeyboardTextCallback implements Callback2 {
    private final KeyboardView keyboardView;

    private KeyboardTextCallback(KeyboardView keyboardView) {
        this.keyboardView = keyboardView;
    }

    public static Callback2 create(KeyboardView keyboardView) {
        return new KeyboardTextCallback(keyboardView);
    }

    @Override
    public void call(Object obj) {
        KeyboardView.access$10000(keyboardView, (String) obj);
    }
}
