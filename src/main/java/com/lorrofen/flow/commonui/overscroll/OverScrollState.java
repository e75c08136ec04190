package com.lorrofen.flow.commonui.overscroll;

/**
 * The over-scroll of one list as its listeners see it. States: 0 at rest, 1 dragged past the
 * start, 2 dragged past the end, 3 released and bouncing back.
 */
public interface OverScrollState {
    int STATE_IDLE = 0;
    int STATE_DRAG_START_SIDE = 1;
    int STATE_DRAG_END_SIDE = 2;
    int STATE_BOUNCE_BACK = 3;

    int getCurrentState();
}
