package com.lorrofen.flow.capture.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

/**
 * Holds the camera preview surface and turns touches on it into focus, zoom and gesture callbacks
 * for the capture page.
 */
public class RecordPreviewContainer extends FrameLayout {

    /**
     * Size in pixels of the square focus area reported with a tap.
     */
    private static final int FOCUS_AREA_SIZE = 200;
    /**
     * Zoom progress runs from 0 (no zoom) to this value.
     */
    private static final int MAX_ZOOM_PROGRESS = 100;

    public interface OnPreviewStateChangedListener {
        void onFocus(MotionEvent event, int containerWidth, int containerHeight, int focusWidth, int focusHeight);

        void onZoom(MotionEvent event, int zoomProgress);

        void onPreviewStateChanged();
    }

    public interface OnViewClickListener {
        void onScroll(MotionEvent e, float distanceX, float distanceY);

        boolean onDown(MotionEvent e);

        void onShowPress(MotionEvent e);

        void onLongPress(MotionEvent e);

        void onSingleTap(MotionEvent e);

        boolean onFling(MotionEvent event);

        void onDoubleTap(MotionEvent event);
    }

    private final AspectGLSurfaceView surfaceView;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnPreviewStateChangedListener previewStateChangedListener;
    private OnViewClickListener viewClickListener;
    private float zoomScale = 1f;
    private MotionEvent currentEvent;

    public RecordPreviewContainer(Context context) {
        this(context, null);
    }

    public RecordPreviewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new AspectGLSurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return viewClickListener == null || viewClickListener.onDown(e);
            }

            @Override
            public void onShowPress(MotionEvent e) {
                if (viewClickListener != null) {
                    viewClickListener.onShowPress(e);
                }
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (previewStateChangedListener != null) {
                    previewStateChangedListener.onFocus(e, getWidth(), getHeight(), FOCUS_AREA_SIZE, FOCUS_AREA_SIZE);
                }
                if (viewClickListener != null) {
                    viewClickListener.onSingleTap(e);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (viewClickListener != null) {
                    viewClickListener.onDoubleTap(e);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (viewClickListener != null) {
                    viewClickListener.onLongPress(e);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (viewClickListener != null) {
                    viewClickListener.onScroll(e2, distanceX, distanceY);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return viewClickListener != null && viewClickListener.onFling(e2);
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomScale = Math.max(1f, Math.min(2f, zoomScale * detector.getScaleFactor()));
                if (previewStateChangedListener != null) {
                    // Scale 1 to 2 maps onto progress 0 to MAX_ZOOM_PROGRESS.
                    previewStateChangedListener.onZoom(currentEvent, Math.round((zoomScale - 1f) * MAX_ZOOM_PROGRESS));
                }
                return true;
            }
        });
    }

    public AspectGLSurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void setOnPreviewStateChangedListener(OnPreviewStateChangedListener listener) {
        this.previewStateChangedListener = listener;
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.viewClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        currentEvent = event;
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }
}
