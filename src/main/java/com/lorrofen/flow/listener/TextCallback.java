package com.lorrofen.flow.listener;

/**
 * Receives one text result.
 */
public interface TextCallback {

    void onResult(String result);
}
