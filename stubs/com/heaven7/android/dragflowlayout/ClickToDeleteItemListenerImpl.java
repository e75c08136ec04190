// Stand-in for com.heaven7.android.dragflowlayout.ClickToDeleteItemListenerImpl (DragFlowLayout, not served by
// any registry): in drag mode, a tap on an item's visible delete view removes that item; onDeleteSuccess
// hears of it just before the item leaves the layout.
package com.heaven7.android.dragflowlayout;

import android.view.MotionEvent;
import android.view.View;

public class ClickToDeleteItemListenerImpl implements DragFlowLayout.OnItemClickListener {

    private final int deleteViewId;

    public ClickToDeleteItemListenerImpl(int deleteViewId) {
        this.deleteViewId = deleteViewId;
    }

    @Override
    public boolean performClick(DragFlowLayout parent, View childView, MotionEvent event, int dragState) {
        if (dragState == DragFlowLayout.DRAG_STATE_IDLE) {
            return false;
        }
        View deleteView = childView.findViewById(deleteViewId);
        if (deleteView == null || deleteView.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] location = new int[2];
        deleteView.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        if (x < location[0] || x > location[0] + deleteView.getWidth() || y < location[1] || y > location[1] + deleteView.getHeight()) {
            return false;
        }
        Object item = parent.getDragAdapter().getData(childView);
        onDeleteSuccess(parent, childView, item);
        parent.getDragItemManager().removeItem(item);
        return true;
    }

    protected void onDeleteSuccess(DragFlowLayout parent, View childView, Object data) {
    }
}
