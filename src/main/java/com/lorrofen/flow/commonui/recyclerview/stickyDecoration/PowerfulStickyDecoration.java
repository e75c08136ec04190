package com.lorrofen.flow.commonui.recyclerview.stickyDecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.commonui.recyclerview.stickyDecoration.callback.HeaderViewProvider;

/**
 * Draws a header view above the first item of every group (items whose header titles are equal
 * and next to each other), and keeps the header of the topmost group pinned at the top of the
 * list until the next group's header pushes it out. Taps on a drawn header go to the sticky
 * callback with the group's first position and the id of the tapped child view.
 */
public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {

    private final HeaderViewProvider headerViewProvider;
    private final StickyDecorationCallbacks.StickyItemCallback stickyCallback;
    /**
     * Header views drawn in the last pass, by the group's first position, with where they were drawn.
     */
    private final SparseArray<View> drawnHeaders = new SparseArray<>();
    private final SparseArray<Rect> drawnRects = new SparseArray<>();
    private GestureDetector gestureDetector;

    private PowerfulStickyDecoration(Builder builder) {
        this.headerViewProvider = builder.headerViewProvider;
        this.stickyCallback = builder.stickyCallback;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || !isFirstInGroup(position)) {
            return;
        }
        View header = measureHeader(parent, position);
        if (header != null) {
            outRect.top = header.getMeasuredHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        attachTouchListener(parent);
        drawnHeaders.clear();
        drawnRects.clear();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // The topmost visible item always shows its group's header (the sticky one); further
            // down only the first item of a group does.
            boolean first = isFirstInGroup(position);
            if (i != 0 && !first) {
                continue;
            }
            int groupPosition = findGroupStart(position);
            View header = measureHeader(parent, groupPosition);
            if (header == null) {
                continue;
            }
            int height = header.getMeasuredHeight();
            int top = Math.max(parent.getPaddingTop(), child.getTop() - height);
            if (i == 0) {
                // Pushed up by the header of the next group when it comes close.
                int bottom = top + height;
                int lastInGroup = findGroupEnd(position, state.getItemCount());
                View lastView = parent.getLayoutManager().findViewByPosition(lastInGroup);
                if (lastView != null && lastView.getBottom() < bottom) {
                    top = lastView.getBottom() - height;
                }
            }
            int left = parent.getPaddingLeft();
            c.save();
            c.translate(left, top);
            header.draw(c);
            c.restore();
            drawnHeaders.put(groupPosition, header);
            drawnRects.put(groupPosition, new Rect(left, top, left + header.getMeasuredWidth(), top + height));
        }
    }

    private void attachTouchListener(final RecyclerView parent) {
        if (gestureDetector != null) {
            return;
        }
        gestureDetector = new GestureDetector(parent.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return dispatchHeaderClick((int) e.getX(), (int) e.getY());
            }
        });
        parent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return gestureDetector.onTouchEvent(e);
            }
        });
    }

    /**
     * Returns true when the tap hit a drawn header, so the item under it does not get the tap.
     */
    private boolean dispatchHeaderClick(int x, int y) {
        for (int i = 0; i < drawnRects.size(); i++) {
            Rect rect = drawnRects.valueAt(i);
            if (!rect.contains(x, y)) {
                continue;
            }
            View header = drawnHeaders.valueAt(i);
            int viewId = findClickedId(header, x - rect.left, y - rect.top);
            if (stickyCallback != null) {
                stickyCallback.onStickyItemChanged(drawnRects.keyAt(i), viewId);
            }
            return true;
        }
        return false;
    }

    /**
     * The id of the deepest visible child with an id under (x, y), in the header's coordinates.
     */
    private int findClickedId(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE
                        && x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                    int id = findClickedId(child, x - child.getLeft(), y - child.getTop());
                    if (id != View.NO_ID) {
                        return id;
                    }
                }
            }
        }
        return view.getId();
    }

    private View measureHeader(RecyclerView parent, int position) {
        View header = headerViewProvider.getHeaderView(position);
        if (header == null) {
            return null;
        }
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }

    private boolean isFirstInGroup(int position) {
        String title = headerViewProvider.getHeaderTitle(position);
        if (title == null) {
            return false;
        }
        return position == 0 || !TextUtils.equals(title, headerViewProvider.getHeaderTitle(position - 1));
    }

    private int findGroupStart(int position) {
        String title = headerViewProvider.getHeaderTitle(position);
        while (position > 0 && TextUtils.equals(title, headerViewProvider.getHeaderTitle(position - 1))) {
            position--;
        }
        return position;
    }

    private int findGroupEnd(int position, int itemCount) {
        String title = headerViewProvider.getHeaderTitle(position);
        while (position + 1 < itemCount && TextUtils.equals(title, headerViewProvider.getHeaderTitle(position + 1))) {
            position++;
        }
        return position;
    }

    public static class Builder {
        private final HeaderViewProvider headerViewProvider;
        private StickyDecorationCallbacks.StickyItemCallback stickyCallback;

        private Builder(HeaderViewProvider headerViewProvider) {
            this.headerViewProvider = headerViewProvider;
        }

        public static Builder create(HeaderViewProvider headerViewProvider) {
            return new Builder(headerViewProvider);
        }

        public Builder setStickyCallback(StickyDecorationCallbacks.StickyItemCallback stickyCallback) {
            this.stickyCallback = stickyCallback;
            return this;
        }

        public PowerfulStickyDecoration build() {
            return new PowerfulStickyDecoration(this);
        }
    }
}
