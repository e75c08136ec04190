/*
 * Dialog that reports touch phases to an OnTouchStateListener and tells a tap from a drag. An up
 * or cancel after staying within 10 px of the down point gives onTouchUp; otherwise it gives
 * onTouchCancel. downX, downY and tapping carry state between events, and every event still
 * reaches Dialog's own onTouchEvent.
 */
package com.lorrofen.flow.commonui.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.MotionEvent;

public class TouchGestureDialog extends Dialog {

    public interface OnTouchStateListener {
        void onTouchDown();
        void onTouchUp();
        void onTouchMove();
        void onTouchCancel();
    }

    private OnTouchStateListener listener;
    private int downX = 0;
    private int downY = 0;
    /**
     * Cleared by the first move 10 px or more from the down point, and stays cleared until up or
     * cancel resets it.
     */
    private boolean tapping = true;

    public TouchGestureDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setListener(OnTouchStateListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                if (listener != null) {
                    listener.onTouchDown();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel is treated like up, so a gesture that stayed still reports onTouchUp even
                // when it was canceled.
                if (listener != null) {
                    if (tapping) {
                        listener.onTouchUp();
                    } else {
                        listener.onTouchCancel();
                    }
                }
                // Reset even without a listener, so the next gesture starts as a tap.
                tapping = true;
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) event.getX();
                int moveY = (int) event.getY();

                int deltaX = moveX - downX;
                int deltaY = moveY - downY;

                // Example: after a down at (100,100), a move to (109,95) keeps tapping, but
                // (110,100) clears it because 10 is not < 10. Once cleared it stays false for the
                // gesture.
                if (tapping && Math.abs(deltaX) < 10 && Math.abs(deltaY) < 10) {
                    tapping = true;
                } else {
                    tapping = false;
                }

                if (listener != null) {
                    listener.onTouchMove();
                }
                break;
        }
        // Consumption follows Dialog's own handling, not the listener.
        return super.onTouchEvent(event);
    }
}
