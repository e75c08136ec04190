package com.lorrofen.flow.listener;

/**
 * Told the new value when something changes.
 */
public interface ChangeListener<T> {

    void onEventChanged(T value);

    default void onChange(T value) {
        onEventChanged(value);
    }

    default void onChanged(T value) {
        onEventChanged(value);
    }
}
