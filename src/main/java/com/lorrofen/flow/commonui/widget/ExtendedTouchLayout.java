/*
 * Turns raw touches on a RelativeLayout into callbacks for release, horizontal swipe, long press
 * and single tap. onTouchEvent updates a touching flag and schedules a delayed long-press check on
 * each down. It then passes every event to a GestureDetector, whose listener reports taps and
 * flings. An intercept flag decides whether child views see touches at all.
 */
package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.lorrofen.flow.common.ThreadUtils2;

public class ExtendedTouchLayout extends RelativeLayout {

    /**
     * Becomes true on any event other than up or cancel, and false on up or cancel; the delayed
     * long-press check reads it.
     */
    boolean touching;
    TouchEventListener touchListener;
    private boolean interceptTouch;
    private GestureDetector gestureDetector;
    private TouchListener singleTapListener;

    public void setOnTouchEventListener(TouchEventListener listener) {
        this.touchListener = listener;
    }

    /**
     * When true, onInterceptTouchEvent claims every gesture for this layout, so children receive
     * none and only this layout's callbacks fire.
     */
    public void setOnInterceptTouchEvent(boolean intercept) {
        this.interceptTouch = intercept;
    }
    public void setOnSingleTabListener(TouchListener listener) {
        this.singleTapListener = listener;
    }

    public ExtendedTouchLayout(Context context) {
        this(context, null);
    }

    public ExtendedTouchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public interface TouchEventListener {
        void onTouchRelease();

        void onSwipeLeft();

        void onSwipeRight();

        void onLongPress();
    }

    public ExtendedTouchLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            public boolean onSingleTapUp (MotionEvent ev) {
                if (singleTapListener != null)
                    singleTapListener.onSingleTap();

                return super.onSingleTapUp(ev);
            }

            public boolean onFling (MotionEvent e1, MotionEvent e2, float velocityX,
                                    float velocityY) {
                boolean res;
                // A fling counts as a swipe when the horizontal travel between the down event and
                // the final event exceeds 50 px. For example, down at x=300 and up at x=220 gives
                // 80, a left swipe. Vertical travel and the velocities are not checked.
                if (e1.getX() - e2.getX() > 50) {
                    if (touchListener != null)
                        touchListener.onSwipeLeft();
                    res = true;
                } else if (e2.getX() - e1.getX() > 50) {
                    if (touchListener != null)
                        touchListener.onSwipeRight();
                    res = true;
                } else {
                    // Shorter horizontal flings fall back to the default handling, which reports
                    // the fling as not consumed.
                    res = super.onFling(e1, e2, velocityX, velocityY);
                }

                return res;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return interceptTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is compared as a whole value, so actions that carry pointer-index bits fall
        // into the else branch.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touching = false;
            if (touchListener != null) {
                touchListener.onTouchRelease();
            }
        } else {
            touching = true;
            // The down event posts one check 100 ms later. The check reports a long press only if
            // no up or cancel arrived in between.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ThreadUtils2.postDelayed(this::notifyLongPressIfTouching, 100L);
            }
        }
        // Every event reaches the detector after the flag update, including up and cancel, so taps
        // and flings are still recognised.
        gestureDetector.onTouchEvent(event);
        // Returning true for the down event keeps this view as the target for the rest of the
        // gesture; otherwise no move, up or fling would arrive.
        return true;
    }

    // Runs after the delay; reports a long press if the touch is still held.
    void notifyLongPressIfTouching() {
        if (touching && touchListener != null) {
            touchListener.onLongPress();
        }
    }

    public interface TouchListener {
        void onSingleTap();

    }
}
