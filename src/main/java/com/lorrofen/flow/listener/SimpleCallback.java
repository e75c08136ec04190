package com.lorrofen.flow.listener;

/**
 * The outcome of a file transfer: {@link #onResult} with the result, or {@link #onDone} when it
 * ended without one.
 */
public abstract class SimpleCallback {

    public abstract void onResult(String result);

    /** The work ended without a result; this is its failure. */
    public void onDone() {
        onFailure();
    }

    public void onFailure() {
    }
}
