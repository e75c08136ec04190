package com.lorrofen.flow.listener;

/**
 * Receives one value.
 */
public interface ValueCallback<T> {

    void call(T value);
}
