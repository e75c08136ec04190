package com.lorrofen.flow.commonui.overscroll;

/**
 * Told each time the over-scroll moves from one state of {@link OverScrollState} to another.
 */
public interface OverScrollStateChangeListener {
    void onOverScrollStateChange(OverScrollState overScrollState, int oldState, int newState);
}
