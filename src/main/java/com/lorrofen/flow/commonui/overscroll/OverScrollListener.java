package com.lorrofen.flow.commonui.overscroll;

/**
 * Told each time the over-scroll offset changes: the offset in pixels, positive past the start,
 * negative past the end, and 0 once the list is back in place.
 */
public interface OverScrollListener {
    void onOverScroll(OverScrollState overScrollState, int state, float offset);
}
