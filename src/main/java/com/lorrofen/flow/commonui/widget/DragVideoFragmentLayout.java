/*
 * Lets the user drag the last child freely with ViewDragHelper, shrinking it as it moves away from
 * its layout position. Progress, taps and the release outcome go to a DragListener, which performs
 * the actual animations. While dragging is allowed, every touch is intercepted and handed,
 * together with the drag helper, to GestureTouchHelper, whose tap callbacks are wired to
 * onDragDismissed and onDragRestored. On release, the current scale decides between animateDismiss
 * and animateRestore.
 */
package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DragVideoFragmentLayout extends FrameLayout {

    /**
     * The last child after inflation; it is the only view the drag helper may capture and the one
     * that gets scaled.
     */
    private View targetView;
    private ViewDragHelper dragHelper;
    /**
     * The layout size from onSizeChanged, used as divisors for the drag ratios; both are 0 until
     * the first size pass.
     */
    private int originalWidth;
    private int originalHeight;
    private GestureTouchHelper gestureHelper;
    private DragListener dragListener;
    /**
     * When false, touch handling falls back to the plain FrameLayout behavior.
     */
    private boolean allowDrag = true;

    public void setOnDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public DragVideoFragmentLayout(@NonNull Context context) {
        this(context, null);
    }

    public DragVideoFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setAllowDrag(boolean allowDrag) {
        this.allowDrag = allowDrag;
    }

    public DragVideoFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper();
    }

    /**
     * The tap callbacks call dragListener without a null check, and so do the drag callbacks, so
     * setOnDragListener must be called before the user touches the view.
     */
    private void initDragHelper() {
        dragHelper = ViewDragHelper.create(this, new DragHelperCallback());
        gestureHelper = new GestureTouchHelper(getContext());
        gestureHelper.setListener(new GestureTouchHelper.OnTapListener() {
            @Override
            public void onSingleTap() {
                dragListener.onDragDismissed();
            }

            @Override
            public void onDoubleTap2() {
                dragListener.onDragRestored();
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!allowDrag) {
            return super.onInterceptTouchEvent(ev);
        }
        dragHelper.shouldInterceptTouchEvent(ev);
        // Returning true intercepts every event, so the children never receive touches and all of
        // them reach onTouchEvent; the helper is still fed so it can track the gesture.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!allowDrag) {
            return super.onTouchEvent(event);
        }
        try {
            // Any exception is printed, and the event then falls through to the FrameLayout
            // handling.
            return gestureHelper.onTouchEvent(event, dragHelper);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Taken once after inflation, so a child added later in code is not tracked.
        targetView = getChildAt(getChildCount() - 1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        originalWidth = w;
        originalHeight = h;
    }

    private void restoreView(int left, int top, float scaleX, float scaleY) {
        dragListener.animateRestore(left, top, scaleX, scaleY);
    }

    private void dismissView(int left, int top, float scaleX, float scaleY) {
        dragListener.animateDismiss(left, top, scaleX, scaleY);
    }


    /**
     * Returns the larger absolute value: for example, ratios -0.1 and 0.25 give 0.25, so dragging
     * in any direction shrinks the view.
     */
    private float computeScaleRatio(float xRatio, float yRatio) {
        float absY = Math.abs(yRatio);
        float absX = Math.abs(xRatio);
        return absX > absY ? absX : absY;
    }

    private void setScaleView(float scaleRatio) {
        targetView.setScaleX(scaleRatio);
        targetView.setScaleY(scaleRatio);
    }

    private class DragHelperCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return targetView == child;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Returning the proposed positions unchanged allows free movement on both axes,
            // including past the edges.
            return top;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return left;
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            // Uses the view's offset from its layout position as a fraction of this layout's size.
            // Example: a height of 1000 with top 200 and a width of 500 with left 50 give ratios
            // 0.2 and 0.1, so the ratio is 0.2 and the scale 0.8.
            float topDistanceRatio = 1.0f * targetView.getTop() / originalHeight;
            float leftDistanceRatio = 1.0f * targetView.getLeft() / originalWidth;

            float scaleRatio = computeScaleRatio(leftDistanceRatio, topDistanceRatio);

            float finalScale = 1.0f - scaleRatio;
            // A scale at or below 0.6 is skipped, so the view keeps its last applied scale once
            // dragged past 40% of the size, while progress still reports the full ratio.
            if (finalScale > 0.6) {
                setScaleView(finalScale);
            }

            dragListener.onDragProgress(scaleRatio);

        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);

            // The outcome depends on the current scale, not on velocity. A scale below 0.75
            // (dragged far) dismisses, and anything else restores.
            float scaleX = targetView.getScaleX();
            float scaleY = targetView.getScaleY();
            // Both scales are always set together, so this is simply that scale. With the example
            // above, 0.8 restores, while a top of 300 gives 0.7 and dismisses.
            float computeScaleRatio = computeScaleRatio(scaleX, scaleY);
            if (computeScaleRatio < 0.75f) {
                dismissView(targetView.getLeft(), targetView.getTop(), scaleX, scaleY);
            } else {
                restoreView(targetView.getLeft(), targetView.getTop(), scaleX, scaleY);
            }
        }

    }


    /**
     * Receives drag progress and the release outcome; the animate methods get the view's position
     * and scale at release so the implementation can animate from there.
     */
    public interface DragListener {

        void onDragRestored();

        void onDragProgress(float scaleRatio);

        void animateRestore(int left, int top, float scaleX, float scaleY);

        void onDragDismissed();

        void animateDismiss(int left, int top, float scaleX, float scaleY);
    }
}
