package com.lorrofen.flow.commonui.widget.album;

public interface NestedScrollCoordinator {
    // Called when a touch ends or is cancelled, to snap to the expanded or collapsed state
    void settle();

    /**
     * Returns true when the coordinator moved itself and so consumed the scroll.
     */
    boolean onNestedPreScroll(int dx, int dy, int consumedX, int consumedY, boolean velocity);

    boolean isDragging();
}
