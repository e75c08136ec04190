package com.lorrofen.flow.listener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A layout that reports the touches on it to a {@link GestureCallback}: holding and releasing,
 * horizontal swipes and taps.
 */
public class PhotoTouchLayout extends RelativeLayout {

    /** What the touches on the layout mean. */
    public interface GestureCallback {

        void onTouchHold();

        void onTouchRelease();

        void onSwipeLeft();

        void onSwipeRight();

        void onTap();
    }

    private GestureCallback callback;
    private final GestureDetector gestureDetector;

    public PhotoTouchLayout(Context context) {
        this(context, null);
    }

    public PhotoTouchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoTouchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (callback != null) {
                    callback.onTap();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (callback != null) {
                    callback.onTouchHold();
                }
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (callback == null || e1 == null || Math.abs(e2.getX() - e1.getX()) <= Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                if (e2.getX() < e1.getX()) {
                    callback.onSwipeLeft();
                } else {
                    callback.onSwipeRight();
                }
                return true;
            }
        });
    }

    public void setOnTouchEventListener(GestureCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && callback != null) {
            callback.onTouchRelease();
        }
        return handled || super.onTouchEvent(event);
    }
}
