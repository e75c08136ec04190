/*
 * Splits one touch stream between a GestureDetector, which reports single and double taps to an
 * OnTapListener, and a ViewDragHelper, which takes over once the finger passes the touch slop. The
 * state field carries that choice across events: 0 idle, 1 after down, 2 dragging. onTouchEvent
 * always returns true, so the caller keeps getting the rest of the gesture.
 */
package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.lorrofen.flow.common.ContextHolder;

public class GestureTouchHelper {

    private final GestureDetector detector;
    /**
     * Slop comes from ContextHolder's context, while the detector uses the constructor's context.
     */
    private final int touchSlop;
    /**
     * Holds the down position, later replaced by the point where dragging began.
     */
    private float lastX, lastY;
    private int state = 0;
    /**
     * Package-visible and may be null, in which case taps are detected but not reported.
     */
    OnTapListener listener;

    GestureTouchHelper(Context context) {
        touchSlop = ViewConfiguration.get(ContextHolder.getContext()).getScaledTouchSlop();
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) {
                    listener.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) {
                    listener.onDoubleTap2();
                }
                return true;
            }
        });
    }

    public boolean onTouchEvent(MotionEvent event, ViewDragHelper helper) {
        switch (event.getAction()) {
            // Both receivers see the down event, so either one can own the rest of the gesture.
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                detector.onTouchEvent(event);
                helper.processTouchEvent(event);
                state = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                switch (state) {
                    case 1:
                        float eventX = event.getX();
                        float eventY = event.getY();

                        // Example: with slop 16 and down at x 100, a move to x 117 differs by 17 >
                        // 16 and starts dragging. Moves within 16 px on both axes stay with the
                        // detector.
                        if (Math.abs(eventX - lastX) > touchSlop || Math.abs(eventY - lastY) > touchSlop) {
                            state = 2;
                            lastX = eventX;
                            lastY = eventY;
                            helper.processTouchEvent(event);
                            return true;
                        }
                        break;
                    case 2:
                        // While dragging, the detector gets no events until up or cancel.
                        helper.processTouchEvent(event);
                        return true;
                }
                detector.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // An up after a drag goes to the helper only. Otherwise the detector gets it and
                // can confirm a tap. State returns to 0 in both branches.
                if (state == 2) {
                    state = 0;
                    helper.processTouchEvent(event);
                } else {
                    state = 0;
                    detector.onTouchEvent(event);
                }
                break;
        }
        return true;
    }

    public void setListener(OnTapListener listener) {
        this.listener = listener;
    }

    public interface OnTapListener {

        void onSingleTap();

        void onDoubleTap2();
    }
}
