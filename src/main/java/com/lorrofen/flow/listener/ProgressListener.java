package com.lorrofen.flow.listener;

/**
 * Told the new count for an id.
 */
public interface ProgressListener {

    void onCountChanged(long id, int count);
}
