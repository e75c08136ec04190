package com.lorrofen.flow.listener;

/**
 * Receives one value.
 */
public interface DataCallback<T> {

    void call(T value);

    default void onDataLoaded(T value) {
        call(value);
    }
}
