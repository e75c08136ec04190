package com.lorrofen.flow.listener;

/**
 * Receives one value.
 */
public interface LongValueListener<T> {

    void call(T value);
}
