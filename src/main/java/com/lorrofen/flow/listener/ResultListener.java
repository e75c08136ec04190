package com.lorrofen.flow.listener;

/**
 * Receives one text result, such as a resolved url.
 */
public interface ResultListener {

    void onResult(String result);
}
