package com.lorrofen.flow.listener;

/**
 * Told when something is shown or hidden, and when it is dismissed.
 */
public interface VisibilityListener {

    void onVisibilityChanged(boolean visible);

    void onDismissed();
}
