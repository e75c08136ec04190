package com.lorrofen.flow.listener;

/**
 * Told when a piece of work starts and when it stops.
 */
public interface LifecycleListener {

    void onStart();

    void onStop();
}
