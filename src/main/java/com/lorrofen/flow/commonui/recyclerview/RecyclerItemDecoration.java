/*
 * Gives every item a bottom gap of spacing, plus a left gap of spacing unless its layout position
 * is a multiple of spanCount. With spanCount 3, positions 0, 3 and 6 get left 0 and the others get
 * spacing.
 */
package com.lorrofen.flow.commonui.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;

    public RecyclerItemDecoration(int spacing,int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = spacing;
        // spanCount is the divisor here, so it must not be 0.
        if (parent.getChildLayoutPosition(view) % spanCount == 0){
            outRect.left = 0;
        }else{
            outRect.left = spacing;
        }
    }
}
