package com.lorrofen.flow.listener;

/**
 * Receives one value.
 */
public interface Callback<T> {

    void call(T value);
}
