package com.lorrofen.flow.listener;

/**
 * A callback that takes one value.
 */
public interface Callback2<T> {

    void call(T value);
}
