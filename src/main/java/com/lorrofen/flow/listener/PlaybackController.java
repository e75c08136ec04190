package com.lorrofen.flow.listener;

/**
 * Controls a playing video: where it is, seeking and resuming.
 */
public interface PlaybackController {

    long getPosition();

    void seekTo(long position);

    void resume();
}
