package com.lorrofen.flow.commonui.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts an equal gap between the cells of a grid and none at its outer left and right edges: each
 * cell takes its share of the gap on each side, and every row gets the gap below it. Rows that span
 * the whole width (headers, footers) get no gap. Without a span count, the grid's own is used.
 */
public class GridMutualItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;

    public GridMutualItemDecoration(int spacing) {
        this(0, spacing);
    }

    public GridMutualItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (!(layoutManager instanceof GridLayoutManager)
                || !(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        int spans = spanCount > 0 ? spanCount : ((GridLayoutManager) layoutManager).getSpanCount();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.getSpanSize() >= spans) {
            return;
        }
        int column = params.getSpanIndex();
        outRect.left = column * spacing / spans;
        outRect.right = spacing - (column + 1) * spacing / spans;
        outRect.bottom = spacing;
    }
}
