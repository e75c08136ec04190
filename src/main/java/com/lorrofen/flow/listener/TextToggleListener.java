package com.lorrofen.flow.listener;

/**
 * Told of a new text and of a switch turned on or off.
 */
public interface TextToggleListener {

    void onTextChanged(String text);

    void onToggled(boolean on);
}
