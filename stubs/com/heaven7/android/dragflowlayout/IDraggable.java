// Stand-in for com.heaven7.android.dragflowlayout.IDraggable (DragFlowLayout, not served by any registry):
// an item of a DragFlowLayout that says whether it may be dragged.
package com.heaven7.android.dragflowlayout;

public interface IDraggable {
    boolean isDraggable();
}
