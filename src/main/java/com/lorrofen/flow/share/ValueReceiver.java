/*
 * Callback contract that receives one value of type T per deliver call.
 */
package com.lorrofen.flow.share;

public interface ValueReceiver<T> {
    void deliver(T value);
}
