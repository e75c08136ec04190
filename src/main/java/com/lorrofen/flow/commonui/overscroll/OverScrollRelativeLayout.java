package com.lorrofen.flow.commonui.overscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.RelativeLayout;

/**
 * Holds a horizontally over-scrollable list. While the list is being dragged past its end, the
 * parents are kept from taking the gesture; with interception disallowed, this layout never
 * takes a gesture from its children.
 */
public class OverScrollRelativeLayout extends RelativeLayout {

    private boolean disallowIntercept;
    private boolean dragging;

    public OverScrollRelativeLayout(Context context) {
        super(context);
    }

    public OverScrollRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisallowInterceptTouchEvent(boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
    }

    /** Marks whether an over-scroll drag is going on; the parents leave the gesture alone meanwhile. */
    public void setDragging(boolean dragging) {
        this.dragging = dragging;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(dragging);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (disallowIntercept || dragging) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
