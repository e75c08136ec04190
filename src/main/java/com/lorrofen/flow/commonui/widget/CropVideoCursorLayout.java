package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The crop window over a video's thumbnail strip. Its left and right margins in the parent are
 * the cut points: dragging its left edge moves the start (action ACTION_START), dragging its
 * right edge moves the end (ACTION_END). The window never gets narrower than the minimum width.
 */
public class CropVideoCursorLayout extends FrameLayout {

    public static final int ACTION_START = 22;
    public static final int ACTION_END = 24;
    private static final int HANDLE_DP = 24;

    /** Told while an edge is dragged and when it is let go (move: pixels moved in total). */
    public interface CropVideoListener {
        void onCropMove(int action);

        void onCropRelease(int action, int move);
    }

    private CropVideoListener cropVideoListener;
    private boolean disableTouch;
    private int minWidth;
    private int action;
    private float lastRawX;
    private int totalMove;

    public CropVideoCursorLayout(Context context) {
        this(context, null);
    }

    public CropVideoCursorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.TRANSPARENT);
        frame.setStroke((int) dp(2), Color.WHITE);
        setBackground(frame);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setCropVideoListener(CropVideoListener cropVideoListener) {
        this.cropVideoListener = cropVideoListener;
    }

    /** With true, the edges cannot be dragged (e.g. a video too short to cut). */
    public void setDisableTouch(boolean disableTouch) {
        this.disableTouch = disableTouch;
    }

    /** The narrowest the window may get, in pixels. */
    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public int getLeftMargin() {
        ViewGroup.LayoutParams params = getLayoutParams();
        return params instanceof MarginLayoutParams ? ((MarginLayoutParams) params).leftMargin : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !disableTouch && ev.getActionMasked() == MotionEvent.ACTION_DOWN && edgeAt(ev.getX()) != 0;
    }

    private int edgeAt(float x) {
        float handle = dp(HANDLE_DP);
        if (x <= handle) {
            return ACTION_START;
        }
        if (x >= getWidth() - handle) {
            return ACTION_END;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (disableTouch || !(getLayoutParams() instanceof MarginLayoutParams)) {
            return false;
        }
        MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                action = edgeAt(event.getX());
                lastRawX = event.getRawX();
                totalMove = 0;
                return action != 0;
            case MotionEvent.ACTION_MOVE:
                if (action == 0) {
                    return false;
                }
                int dx = (int) (event.getRawX() - lastRawX);
                int room = getWidth() - Math.max(minWidth, 0);
                if (action == ACTION_START) {
                    dx = Math.max(-params.leftMargin, Math.min(dx, room));
                    params.leftMargin += dx;
                } else {
                    dx = Math.max(-room, Math.min(dx, params.rightMargin));
                    params.rightMargin -= dx;
                }
                lastRawX += dx;
                totalMove += dx;
                setLayoutParams(params);
                if (cropVideoListener != null && dx != 0) {
                    cropVideoListener.onCropMove(action);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (action != 0 && cropVideoListener != null) {
                    cropVideoListener.onCropRelease(action, totalMove);
                }
                action = 0;
                return true;
            default:
                return true;
        }
    }
}
