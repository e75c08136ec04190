// Stand-in for com.heaven7.android.dragflowlayout.DragFlowLayout (not served by any registry): lays item views
// made by a DragAdapter out in wrapping rows; in drag mode a long press on a draggable item lets the finger
// move it to another place in the order. Taps are offered to the OnItemClickListener with the drag state.
package com.heaven7.android.dragflowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DragFlowLayout extends ViewGroup {

    /** Not in drag mode: taps only. */
    public static final int DRAG_STATE_IDLE = 1;
    /** An item is being dragged. */
    public static final int DRAG_STATE_DRAGGING = 2;
    /** In drag mode (items can be dragged or deleted), nothing dragged right now. */
    public static final int DRAG_STATE_DRAGGABLE = 3;

    private final DragItemManager dragItemManager = new DragItemManager();
    private final int touchSlop;
    private DragAdapter dragAdapter;
    private OnItemClickListener onItemClickListener;
    private OnDragStateChangeListener onDragStateChangeListener;
    private boolean draggable = true;
    private int dragState = DRAG_STATE_IDLE;
    private int itemWidth;
    private int itemHeight;

    private View touchedView;
    private View dragItemView;
    private float downX;
    private float downY;
    private boolean moved;
    private final Runnable longPress = this::startDrag;

    public DragFlowLayout(Context context) {
        this(context, null);
    }

    public DragFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragAdapter(DragAdapter dragAdapter) {
        this.dragAdapter = dragAdapter;
    }

    public DragAdapter getDragAdapter() {
        return dragAdapter;
    }

    public DragItemManager getDragItemManager() {
        return dragItemManager;
    }

    /** Size given to each new item view before it is bound. */
    public void setItemViewSize(int width, int height) {
        this.itemWidth = width;
        this.itemHeight = height;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnDragStateChangeListener(OnDragStateChangeListener listener) {
        this.onDragStateChangeListener = listener;
    }

    /** Enters drag mode, where a long press drags a draggable item. */
    public void beginDrag() {
        if (draggable && dragState == DRAG_STATE_IDLE) {
            setDragState(DRAG_STATE_DRAGGABLE);
        }
    }

    /** The item view being dragged (or just dropped, while the listener hears of the drop). */
    public View getDragItemView() {
        return dragItemView;
    }

    private void setDragState(int state) {
        dragState = state;
        if (onDragStateChangeListener != null) {
            onDragStateChangeListener.onDragStateChange(this, state);
        }
    }

    private boolean canDrag(View child) {
        Object item = dragAdapter == null ? null : dragAdapter.getData(child);
        return draggable && item instanceof IDraggable && ((IDraggable) item).isDraggable();
    }

    private void startDrag() {
        if (touchedView == null || !canDrag(touchedView)) {
            return;
        }
        dragItemView = touchedView;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        setDragState(DRAG_STATE_DRAGGING);
    }

    private void endDrag() {
        setDragState(DRAG_STATE_DRAGGABLE);
        dragItemView = null;
    }

    private View findChildAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchedView = findChildAt(ev.getX(), ev.getY());
                downX = ev.getX();
                downY = ev.getY();
                moved = false;
                if (touchedView != null && canDrag(touchedView)) {
                    postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragItemView != null) {
                    // The dragged item takes the place of the item under the finger.
                    View target = findChildAt(ev.getX(), ev.getY());
                    if (target != null && target != dragItemView && canDrag(target)) {
                        int to = indexOfChild(target);
                        removeView(dragItemView);
                        addView(dragItemView, to);
                    }
                    return true;
                }
                if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                    moved = true;
                    removeCallbacks(longPress);
                }
                break;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPress);
                if (dragItemView != null) {
                    endDrag();
                    return true;
                }
                if (!moved && touchedView != null && onItemClickListener != null
                        && onItemClickListener.performClick(this, touchedView, ev, dragState)) {
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                if (dragItemView != null) {
                    endDrag();
                }
                break;
            default:
                break;
        }
        boolean handled = super.dispatchTouchEvent(ev);
        return handled || touchedView != null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
            usedWidth = Math.max(usedWidth, x);
        }
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = getPaddingTop() + y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /** Hears drag state changes: DRAG_STATE_DRAGGING when an item is picked up, DRAG_STATE_DRAGGABLE when dropped. */
    public interface OnDragStateChangeListener {
        void onDragStateChange(DragFlowLayout layout, int dragState);
    }

    /** Gets each tap on an item view first; true consumes it. */
    public interface OnItemClickListener {
        boolean performClick(DragFlowLayout parent, View childView, MotionEvent event, int dragState);
    }

    /** The items of the layout, in the order shown; each has one view made by the DragAdapter. */
    public class DragItemManager {

        public void addItem(Object item) {
            View view = LayoutInflater.from(getContext()).inflate(dragAdapter.getItemLayoutId(), DragFlowLayout.this, false);
            if (itemWidth > 0 && itemHeight > 0) {
                view.getLayoutParams().width = itemWidth;
                view.getLayoutParams().height = itemHeight;
            }
            dragAdapter.onBindData(view, getChildCount(), item);
            addView(view);
        }

        public void removeItem(Object item) {
            for (int i = 0; i < getChildCount(); i++) {
                if (dragAdapter.getData(getChildAt(i)) == item) {
                    removeViewAt(i);
                    return;
                }
            }
        }

        public int getItemCount() {
            return getChildCount();
        }

        public List<Object> getItems() {
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                items.add(dragAdapter.getData(getChildAt(i)));
            }
            return items;
        }
    }
}
