package com.lorrofen.flow.listener;

/**
 * Turns a scroll distance in pixels into a time offset in milliseconds.
 */
public interface ScrollOffsetConverter {

    long convert(int dx);
}
