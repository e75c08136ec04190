package com.lorrofen.flow.listener;

/**
 * Told that an action happened.
 */
public interface OnActionListener {

    void onAction();
}
