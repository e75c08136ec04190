/*
 * Spaces staggered grid cells: each cell gets half the horizontal spacing on both sides and a
 * bottom gap, and the first and last spans get the full edge spacing on their outer side. All
 * three spacings are 8dp in pixels, e.g. 16px at density 2, giving 8px on inner sides and 16px at
 * the edges. Full-span items, such as the adapter's header and footer, and views without staggered
 * params get no offsets.
 */
package com.lorrofen.flow.commonui.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.lorrofen.flow.common.ViewUtils;

public class StaggeredGridItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private final int horizontalSpacing;
    private final int bottomSpacing;
    private final int edgeSpacing;

    public StaggeredGridItemDecoration(int spanCount) {
        this.spanCount = spanCount;
        horizontalSpacing = ViewUtils.dpToPxFromApp(8);
        bottomSpacing = ViewUtils.dpToPxFromApp(8);
        edgeSpacing = ViewUtils.dpToPxFromApp(8);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Views laid out by other layout managers are left without offsets.
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (layoutParams.isFullSpan()) {
            return;
        }
        // The span index is the column the cell sits in, not its adapter position.
        int position = layoutParams.getSpanIndex();
        outRect.left = horizontalSpacing / 2;
        outRect.right = horizontalSpacing / 2;
        outRect.bottom = bottomSpacing;
        // With spanCount 1 only the first branch matches, so the single column gets the left edge
        // gap while its right side stays at half spacing.
        if (position == 0) {
            outRect.left = edgeSpacing;
        } else if (position == spanCount - 1) {
            outRect.right = edgeSpacing;
        }
    }
}
