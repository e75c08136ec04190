package com.lorrofen.flow.commonui.widget.album;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

/**
 * Album grid that lets the enclosing NestedScrollCoordinator (the album's
 * CoordinatorLinearLayout) move first: each move is offered to it as the finger's offset from
 * the press (dy, positive downwards; consumedY is the same offset upwards), with velocity true
 * while the grid is at its top; what it takes is not scrolled here. When the finger lifts after
 * the coordinator dragged, it settles.
 */
public class CoordinatorRecyclerView extends RecyclerView {

    private float downRawY;

    public CoordinatorRecyclerView(Context context) {
        super(context);
    }

    public CoordinatorRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private NestedScrollCoordinator findCoordinator() {
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof NestedScrollCoordinator)) {
            parent = parent.getParent();
        }
        return (NestedScrollCoordinator) parent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        NestedScrollCoordinator coordinator = findCoordinator();
        if (coordinator != null) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downRawY = e.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int dy = (int) (e.getRawY() - downRawY);
                    if (coordinator.onNestedPreScroll(0, dy, 0, -dy, !canScrollVertically(-1))) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (coordinator.isDragging()) {
                        coordinator.settle();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(e);
    }
}
