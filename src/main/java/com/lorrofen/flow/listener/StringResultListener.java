package com.lorrofen.flow.listener;

/**
 * Receives one text result.
 */
public interface StringResultListener {

    void onResult(String result);
}
