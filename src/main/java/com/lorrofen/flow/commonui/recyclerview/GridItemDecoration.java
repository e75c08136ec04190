package com.lorrofen.flow.commonui.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the cells of a grid: padding is put on every side of each cell, and spacing is shared
 * between neighbouring cells, so two cells stand spacing apart (plus twice the padding) while the
 * outer cells keep no spacing at the edges.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int padding;
    private final int spacing;

    public GridItemDecoration(int padding, int spacing) {
        this.padding = padding;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(padding, padding, padding, padding);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (!(layoutManager instanceof GridLayoutManager)
                || !(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int column = params.getSpanIndex();
        outRect.left += column * spacing / spanCount;
        outRect.right += spacing - (column + params.getSpanSize()) * spacing / spanCount;
        if (parent.getChildAdapterPosition(view) >= spanCount) {
            outRect.top += spacing;
        }
    }
}
