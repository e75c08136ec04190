package com.lorrofen.flow.commonui.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's whole window content so the user closes the page by dragging it to the
 * right; past the swipe-back factor (a share of the width) or on a fling the page slides out and
 * the activity finishes, otherwise it slides back. Pages with a horizontal pager tell it which page
 * shows: the drag starts only on the first one, unless the touch is outside the pager.
 */
public class FlowSwipeBackLayout extends FrameLayout {

    /** The page is dragged from the left towards the right. */
    private static final int FROM_LEFT = 4;

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View contentView;
    private Drawable shadowLeft;
    private SwipeBackListener swipeBackListener;
    private SwipeListener swipeListener;

    private int directionMode = FROM_LEFT;
    private float swipeBackFactor = 0.5f;
    private float swipeFraction;

    private boolean swipeBackEnable = true;
    private boolean onFirstPage = true;
    private boolean otherCanScrollViewOutside;
    private boolean priorityChildIntercept;

    public FlowSwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    /**
     * Moves the window's content into this layout and puts the layout in its place.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decorView.getChildAt(0);
        // The window itself is see-through behind a swipe-back page; the page carries the theme's
        // background so it stays opaque while it moves.
        TypedArray array = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = array.getResourceId(0, 0);
        array.recycle();
        if (background != 0) {
            decorChild.setBackgroundResource(background);
        }
        decorView.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decorView.addView(this);
    }

    public void setDirectionMode(int directionMode) {
        this.directionMode = directionMode;
    }

    public void setSwipeBackFactor(float swipeBackFactor) {
        this.swipeBackFactor = swipeBackFactor;
    }

    public void setShadowResourceLeft(int resId) {
        shadowLeft = ContextCompat.getDrawable(getContext(), resId);
    }

    public void setSwipeBackListener(SwipeBackListener swipeBackListener) {
        this.swipeBackListener = swipeBackListener;
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    /**
     * Turns the gesture on or off for the page as a whole.
     */
    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    /**
     * The page holds a pager: no drag until a page position says its first page shows.
     */
    public void disableSwipeBack() {
        onFirstPage = false;
    }

    /**
     * The page's pager shows the given page of count; only the first lets the page be dragged.
     */
    public void updateSwipeState(int position, int count) {
        onFirstPage = position <= 0 || count <= 1;
    }

    /*
     * The same report under the other names the pages give it.
     */

    public void setPagePosition(int position, int count) {
        updateSwipeState(position, count);
    }

    public void setPageInfo(int position, int count) {
        updateSwipeState(position, count);
    }

    public void setChildPagePosition(int position, int count) {
        updateSwipeState(position, count);
    }

    public void updatePagerPosition(int position, int count) {
        updateSwipeState(position, count);
    }

    public void updateSwipeBackFactor(int position, int count) {
        updateSwipeState(position, count);
    }

    /**
     * The current touch began outside the page's pager, so it may drag the page whatever page the
     * pager shows; holds until the touch ends.
     */
    public void setOtherCanScrollViewOutside(boolean canScroll) {
        otherCanScrollViewOutside = canScroll;
    }

    /**
     * A child takes the current touches itself (for example a photo pager past its first photo).
     */
    public void setPriorityChildIntercept(boolean intercept) {
        priorityChildIntercept = intercept;
    }

    private boolean canDrag() {
        return swipeBackEnable && directionMode == FROM_LEFT && !priorityChildIntercept
                && (onFirstPage || otherCanScrollViewOutside);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = swipeBackEnable && dragHelper.shouldInterceptTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            otherCanScrollViewOutside = false;
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeBackEnable) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            otherCanScrollViewOutside = false;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean drawn = super.drawChild(canvas, child, drawingTime);
        // The shadow fades as the page leaves.
        if (child == contentView && shadowLeft != null && child.getLeft() > 0) {
            shadowLeft.setBounds(child.getLeft() - shadowLeft.getIntrinsicWidth(), child.getTop(), child.getLeft(), child.getBottom());
            shadowLeft.setAlpha((int) ((1 - swipeFraction) * 255));
            shadowLeft.draw(canvas);
        }
        return drawn;
    }

    private final class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == contentView && canDrag();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.min(Math.max(left, 0), getWidth());
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            swipeFraction = getWidth() == 0 ? 0 : (float) left / getWidth();
            if (swipeBackListener != null) {
                swipeBackListener.onViewPositionChanged(changedView, swipeFraction, swipeBackFactor);
            }
            if (swipeListener != null) {
                swipeListener.onSwipePositionChanged(changedView, Math.min(1f, swipeFraction / swipeBackFactor), swipeFraction);
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Past the factor, or flung to the right, the page leaves; otherwise it comes back.
            boolean leave = swipeFraction > swipeBackFactor || xvel > dragHelper.getMinVelocity() * 10;
            dragHelper.settleCapturedViewAt(leave ? getWidth() : 0, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state != ViewDragHelper.STATE_IDLE || contentView == null) {
                return;
            }
            boolean finished = contentView.getLeft() >= getWidth() && getWidth() > 0;
            if (swipeBackListener != null) {
                swipeBackListener.onViewSwipeFinished(contentView, finished);
            }
            if (swipeListener != null) {
                swipeListener.onSwipeFinished(contentView, finished);
            }
            if (finished && activity != null && !activity.isFinishing()) {
                // The page is already off screen: it closes without another exit animation.
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }
    }

    /**
     * Follows the drag: the share of the width the page has moved, and the factor past which it
     * leaves; then whether it left.
     */
    public interface SwipeBackListener {

        void onViewPositionChanged(View mView, float swipeBackFactor, float SWIPE_BACK_PAGE_FACTOR);

        void onViewSwipeFinished(View mView, boolean isEnd);
    }

    /**
     * Follows the drag: how far towards the leaving point (1 at the factor) and the share of the
     * screen moved; then whether the page left.
     */
    public interface SwipeListener {

        void onSwipePositionChanged(View view, float fractionAnchor, float fractionScreen);

        void onSwipeFinished(View view, boolean finish);
    }
}
