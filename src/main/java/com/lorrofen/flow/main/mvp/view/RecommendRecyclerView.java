/*
 * A RecyclerView that shares touch handling with the swipe-back layout of its hosting
 * BaseSwipeBackActivity. On every event, before normal dispatch, it hands priority back to the
 * swipe-back layout while the first item is fully visible or when a gesture ends. Otherwise it
 * gives this list priority, and updateTouchState sorts the gesture as horizontal or vertical to
 * decide whether the parent may intercept. In any other context it behaves as a plain
 * RecyclerView.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity;

public class RecommendRecyclerView extends RecyclerView {
    private float lastTouchY;
    private float lastTouchX;
    private boolean isHorizontalScroll;
    /**
     * 0 means idle. 1 means a DOWN was seen but no direction was chosen yet. 2 means the direction
     * is decided and stored in isHorizontalScroll.
     */
    private int touchState = 0;
    public RecommendRecyclerView(Context context) {
        super(context);
    }

    public RecommendRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        Context context = getContext();
        if (!isSwipeBackActivity(context)) {
            return super.dispatchTouchEvent(e);
        }
        // Requires a LinearLayoutManager to be set. The cast throws for any other manager type.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        // If position 0 is fully visible, the list is at its top, so each event restores
        // swipe-back and dispatches unchanged.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            restoreSwipeBack((BaseSwipeBackActivity) context);
            return super.dispatchTouchEvent(e);
        } else {
            if (!(e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL)) {
                if (isSwipeBackActivity(context)) {
                    // Once a gesture is horizontal, the state machine is skipped. The parent stays
                    // disallowed from intercepting, as set on DOWN, until UP or CANCEL.
                    if (!isHorizontalScroll) {
                        updateTouchState(e);
                    }
                    ((BaseSwipeBackActivity) context).getSwipeBackLayout().setPriorityChildIntercept(true);
                    ((BaseSwipeBackActivity) context).getSwipeBackLayout().setOtherCanScrollViewOutside(false);
                }
            } else {

                if (isSwipeBackActivity(context)) {
                    restoreSwipeBack((BaseSwipeBackActivity) context);
                }
                isHorizontalScroll = false;
            }

        }
        return super.dispatchTouchEvent(e);
    }


    private void updateTouchState(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = e.getY();
                lastTouchX = e.getX();
                touchState = 1;
                //要求父不要拦截touch
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchState == 2) {
                    touchState = 0;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    isHorizontalScroll = false;
                } else {
                    touchState = 0;
                }
                break;

            // Example: DOWN at (100, 200) and a MOVE to (105, 215) give dx 5, which is not over 8,
            // and dy 15, so the gesture is vertical. A MOVE to (110, 210) gives dx 10 and counts
            // as horizontal, because the X test comes first.
            case MotionEvent.ACTION_MOVE:

                switch (touchState) {
                    case 1:
                        float moveY = e.getY();
                        float moveX = e.getX();
                        if (Math.abs(moveX - lastTouchX) > 8) {
                            touchState = 2;
                            lastTouchX = moveX;
                            isHorizontalScroll = true;
                        } else if (Math.abs(moveY - lastTouchY) > 8) {
                            touchState = 2;
                            lastTouchY = moveY;
                            isHorizontalScroll = false;
                        }
                        return;
                    case 2:
                        // Only vertical gestures reach this, since horizontal ones bypass the
                        // method. Passing false lets the parent intercept the rest of the vertical
                        // drag.
                        getParent().requestDisallowInterceptTouchEvent(isHorizontalScroll);
                        return;
                    default:
                        return;
                }
        }
    }

    private boolean isSwipeBackActivity(Context context) {
        return context instanceof BaseSwipeBackActivity;
    }

    private void restoreSwipeBack(BaseSwipeBackActivity context) {
        context.getSwipeBackLayout().setOtherCanScrollViewOutside(true);
        context.getSwipeBackLayout().setPriorityChildIntercept(false);
    }
}
