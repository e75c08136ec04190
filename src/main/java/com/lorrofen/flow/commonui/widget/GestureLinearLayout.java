/*
 * LinearLayout that watches the touches passing through it and reports horizontal swipes and touch
 * end to an optional OnGestureEventListener, leaving all event handling to super.
 * dispatchTouchEvent stores the down point in startX/startY and compares each move against it. It
 * always hands the event on, so children and normal handling still see every touch.
 */
package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 添加手势事件的LinearLayout
 */

public class GestureLinearLayout extends LinearLayout {

    /**
     * Down point in whole pixels, kept for the whole gesture and not moved by later MOVE events.
     */
    private int startX = 0, startY = 0;

    private OnGestureEventListener eventCallback;

    public GestureLinearLayout(Context context) {
        this(context, null);
    }

    public GestureLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnEventCallback(OnGestureEventListener eventCallback) {
        this.eventCallback = eventCallback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // getAction() is compared unmasked, so multi-pointer events such as ACTION_POINTER_DOWN
        // match no case.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) event.getX();
                startY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Because startX is not reset, a callback fires on every MOVE while the offset
                // from the down point stays mostly horizontal and over 24 pixels. For example,
                // down at (100,50) then a move to (130,60) gives dx 30 > dy 10 and 30 > 24, so
                // onSwipeRight is called. A later move to (110,80) gives dx 10 < dy 30, and
                // nothing is called.
                int endX = (int) event.getX();
                int endY = (int) event.getY();
                // 当X方向位移大于Y方向位移且超过阈值时，判断为手势滑动
                if (Math.abs(endX - startX) > Math.abs(endY - startY)
                        && Math.abs(endX - startX) > 24) {
                    // 手势向右滑
                    if (endX - startX > 0) {
                        if (eventCallback != null) {
                            eventCallback.onSwipeRight();
                        }
                        // 手势向左滑
                    } else if (endX - startX < 0) {
                        if (eventCallback != null) {
                            eventCallback.onSwipeLeft();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (eventCallback != null) {
                    eventCallback.onTouchEnd();
                }
                break;
        }
        // 事件继续往下传，不在这里消费
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }


    public interface OnGestureEventListener {

        void onSwipeRight();

        void onSwipeLeft();

        void onTouchEnd();
    }
}
