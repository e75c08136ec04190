package com.lorrofen.flow.listener;

/**
 * A countdown: its length, the time left, and its end.
 */
public interface TimerListener {

    void setDuration(long duration);

    long getRemaining();

    void onFinish();
}
