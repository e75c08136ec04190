/*
 * Slides its content vertically between a collapsed state (state 0, scrollY 0) and an expanded
 * state (state 1, scrollY equal to scrollRange). Its own touches and nested pre-scroll deltas,
 * passed in through NestedScrollCoordinator, move scrollY directly and mark dragging. settle,
 * called when a gesture ends, picks expand or collapse from the current scrollY and the
 * thresholds. Both transitions animate with an OverScroller that computeScroll steps each frame,
 * and they set the new state and clear dragging at once rather than when the animation ends.
 */
package com.lorrofen.flow.commonui.widget.album;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.OverScroller;

public class CoordinatorLinearLayout extends LinearLayout implements NestedScrollCoordinator {

    private int touchCutoff;
    private int expandOffset;
    private int expandThreshold;
    private int collapseThreshold;

    private int scrollRange;
    /**
     * 0 means collapsed and 1 expanded; only collapse and expand change it.
     */
    private int state = 0;

    private float lastTouchY;
    /**
     * True while scrollY is being moved by a finger or a nested scroll; cleared by collapse and
     * expand.
     */
    private boolean dragging;
    private Context context;
    private OverScroller scroller;
    /**
     * Duration in ms of each collapse or expand animation; it is static and non-final, so a change
     * applies to every instance.
     */
    public static int ANIMATION_DURATION = 500;

    public CoordinatorLinearLayout(Context context) {
        this(context, null);
    }

    public CoordinatorLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoordinatorLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initScroller();
    }

    private void initScroller() {
        scroller = new OverScroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stores a view-relative Y here, while onTouchEvent stores the raw screen Y.
                lastTouchY = (int) ev.getY();
                // While expanded, a down touch above touchCutoff is intercepted so that
                // onTouchEvent handles the gesture; otherwise ACTION_DOWN falls through to the
                // default case.
                if (state == 1 && lastTouchY < touchCutoff) {
                    return true;
                }
            default:
                return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int y = (int) event.getRawY();
        switch(action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up. Example: down at raw y 500 and move to 560
                // gives -60; with scrollRange 40 that is below -40 and collapses, while with
                // scrollRange 100 in state 1 it sets scrollY to 40.
                int deltaY = (int) (lastTouchY - y);
                Log.d("CoordinatorLinearLayout", "deltaY: " + deltaY);
                if (deltaY < -scrollRange) {
                    collapse();
                } else if (state == 1 && deltaY < 0 && Math.abs(deltaY) > 8) {
                    dragging = true;
                    setScrollY(deltaY + scrollRange);
                }
                break;
            case MotionEvent.ACTION_UP: //触摸事件结束
            case MotionEvent.ACTION_CANCEL: //触摸取消事件，由于除自身外其他控件消耗后，自身事件被取消，此时自身未触发Up事件
                Log.d("CoordinatorLinearLayout", "onTouchEvent: " + y);
                // After a drag, settle snaps the content to the nearer state.
                if (dragging) {
                    settle();
                } else if (y < touchCutoff) {
                    // Released above the cutoff without dragging: collapse
                    collapse();
                }
                break;
            default:
                break;
        }
        // Returns true for every action so this view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public boolean onNestedPreScroll(int dx, int dy, int consumedX, int consumedY, boolean velocity) {
        // While collapsed and not fully open, a dy below expandOffset pulls the content up by
        // expandOffset - dy; for example, expandOffset 0 and dy -30 give scrollY 30.
        if (dy < expandOffset && state == 0 && getScrollY() < getScrollRange()){
            dragging = true;
            setScrollY(expandOffset - dy);
            return true;
        } else if (velocity && state == 1 && consumedY < 0 && consumedY >= -scrollRange) {
            dragging = true;
            setScrollY(scrollRange + consumedY);
            return true;
        }
        return false;
    }

    @Override
    public void settle() {
        // Collapsed content must reach expandThreshold to open, and expanded content must fall to
        // collapseThreshold or below to close, so the two thresholds can differ.
        if (state == 0) {
            if (this.getScrollY() >= expandThreshold) {
                expand();
            } else {
                collapse();
            }
        } else if (state == 1) {
            if (this.getScrollY() <= collapseThreshold) {
                collapse();
            } else {
                expand();
            }
        }
    }

    @Override
    public boolean isDragging() {
        return dragging;
    }

    public void collapse() {
        // Any running animation is aborted so that the new one starts from the view's current
        // scrollY.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        scroller.startScroll(0, getScrollY(), 0, -getScrollY(), ANIMATION_DURATION);
        // postInvalidate leads to computeScroll, which applies each step of the animation.
        postInvalidate();
        state = 0;
        dragging = false;
    }

    public void expand() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        // Animates over the remaining distance up to scrollRange.
        scroller.startScroll(0, getScrollY(), 0, getScrollRange() - getScrollY(), ANIMATION_DURATION);
        postInvalidate();
        state = 1;
        dragging = false;
    }

    @Override
    public void computeScroll() {
        // Applies the scroller's current Y and requests another frame until the animation has
        // finished.
        if (scroller.computeScrollOffset()) {
            setScrollY(scroller.getCurrY());
            postInvalidate();
        }
    }

    private int getScrollRange() {
        return scrollRange;
    }
}
