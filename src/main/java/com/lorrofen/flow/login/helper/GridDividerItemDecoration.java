/*
 * Spaces grid and staggered-grid RecyclerView items and fills the gaps with one solid color.
 * getItemOffsets shares the horizontal spacing among each row's columns and adds vertical spacing
 * below every row, adding it below the last row only when includeEdge is set. onDrawOver then
 * paints a strip under each visible child and, unless the child ends a row, a strip to its right,
 * reusing one drawable by moving its bounds. The span count is read from the layout manager on
 * each call, and instances come from the Builder.
 */
package com.lorrofen.flow.login.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.View;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    /**
     * In pixels; the height of each strip under a row and of each item's bottom offset.
     */
    private int verticalSpacing;
    /**
     * In pixels; the gap between columns, shared out across each row's items as offsets.
     */
    private int horizontalSpacing;
    /**
     * When false, the last row gets neither a bottom offset nor a strip.
     */
    private boolean includeEdge;


    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);
    }

    private void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            // Don't over draw at the bottom edge
            // if we aren't including the edges.
            int spanCount = getSpanCount2(parent);
            // Here i and childCount refer to visible children, so the last-row test works on what
            // is on screen.
            if (isLastRowOrColumn(parent, i, spanCount, childCount)) {
                if (!includeEdge) {
                    continue;
                }
            }

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin;
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + verticalSpacing;

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    private void drawVerticalDividers(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(child);
            // Don't over draw at the end of row
            int spanCount = getSpanCount2(parent);
            // Items whose adapter position + 1 is a multiple of spanCount, e.g. 2, 5 and 8 with 3
            // spans, get no strip to their right.
            if (((viewHolder.getAdapterPosition() + 1) % spanCount == 0)) {
                continue;
            }

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int top = child.getTop() - params.topMargin;
            // Lengthened by verticalSpacing so the strip also fills the corner where it meets the
            // strip below.
            final int bottom = child.getBottom() + params.bottomMargin + verticalSpacing;
            final int left = child.getRight() + params.rightMargin;
            // For the last visible child the width comes out as zero, so nothing is drawn.
            final int right = left + horizontalSpacing + ((i == childCount - 1) ? -horizontalSpacing : 0);

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount2(parent);
        // This is the adapter count, so here the last row is the last row of all data, not of the
        // visible children.
        int childCount = parent.getAdapter().getItemCount();

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

        int itemPosition = params.getViewLayoutPosition();

        if (itemPosition >= 0) {
            // Example with spanCount 3 and horizontalSpacing 30: columns 0, 1 and 2 get left/right
            // offsets of 0/20, 10/10 and 20/0, so each item gives up 20 px and each inner gap is
            // 30 px.
            int column = itemPosition % spanCount;
            // Left
            int left = horizontalSpacing * column / spanCount;
            // Right
            int right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
            int top = 0;
            int bottom = 0;

            // For a horizontal staggered grid the test is instead whether position + 1 is a
            // multiple of spanCount.
            if (isLastRowOrColumn(parent, itemPosition, spanCount, childCount)) { // Last Row
                if (includeEdge) {
                    bottom = verticalSpacing;
                }
            } else {
                bottom = verticalSpacing;
            }
            outRect.set(left, top, right, bottom);
        }
    }

    private int getSpanCount2(RecyclerView parent) {
        // Stays -1 for any other layout manager.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    private boolean isLastRowOrColumn(RecyclerView parent, int itemPosition, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        boolean result = false;
        if (layoutManager instanceof GridLayoutManager) {
            result = isLastRow(itemPosition, spanCount, childCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                return isLastRow(itemPosition, spanCount, childCount);
            } else {
                if ((itemPosition + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return result;
    }

    /**
     * The last row is the final childCount % spanCount items, or the final spanCount items when
     * the count divides evenly: 7 items in 3 spans gives positions 6 and up, and 6 items gives 3
     * and up.
     */
    private boolean isLastRow(int itemPosition, int spanCount, int childCount) {
        if (childCount % spanCount == 0) {
            if (itemPosition >= (childCount - spanCount)) {
                return true;
            }
        } else {
            if (itemPosition >= (childCount - childCount % spanCount)) {
                return true;
            }
        }
        return false;
    }

    private GridDividerItemDecoration(int verticalSpacing, int horizontalSpacing,
                                      int dividerColor, boolean includeEdge) {
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
        this.horizontalSpacing = horizontalSpacing;
        divider = new ColorDrawable(dividerColor);
    }

    /**
     * Only the spacings have setters, so the color stays white and includeEdge stays true.
     */
    public static class Builder {
        private Context context;
        private Resources resources;

        private int verticalSpacing;// px
        private int horizontalSpacing;// px

        private int dividerColor;
        private boolean includeEdge;

        public Builder(Context context) {
            this.context = context;
            resources = context.getResources();
            includeEdge = true;
            verticalSpacing = 0;
            horizontalSpacing = 0;
            dividerColor = Color.WHITE;
        }

        public Builder setHorizontalSpacing(float dip) {
            // Density-scaled and truncated, e.g. 1.3 dp at density 2 gives 2.6, which is stored as
            // 2 px.
            horizontalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, resources.getDisplayMetrics());
            return this;
        }

        public Builder setVerticalSpacing(float dip) {
            verticalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, resources.getDisplayMetrics());
            return this;
        }

        public GridDividerItemDecoration build() {
            return new GridDividerItemDecoration(verticalSpacing, horizontalSpacing,
                    dividerColor, includeEdge);
        }
    }
}
