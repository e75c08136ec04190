/*
 * A LinearLayoutManager that catches and prints any Exception thrown during a layout pass or
 * adjacent-item prefetch instead of letting it propagate. It also asks for a fixed large amount of
 * extra layout space beyond the visible area.
 */
package com.lorrofen.flow.commonui.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.lorrofen.flow.common.LayoutInflaterUtils;

/**
 * Linear layout manager that swallows layout and prefetch exceptions and lays out extra space.
 */
public class FlowWithSpaceLayoutManager extends LinearLayoutManager {


    public FlowWithSpaceLayoutManager(Context context) {
        super(context);
    }

    public FlowWithSpaceLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public FlowWithSpaceLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The Exception is printed and dropped, and the children stay as far as the pass got.
        // Errors are not caught and still propagate.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void collectAdjacentPrefetchPositions(int dx, int dy, RecyclerView.State state, LayoutPrefetchRegistry layoutPrefetchRegistry) {
        try {
            // Failures during prefetch are handled the same way, so they leave only fewer
            // positions registered for prefetch.
            super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        // 1500 dp is converted to pixels and used whatever the orientation, so items this far past
        // the visible edge are laid out ahead of scrolling.
        int widthPixels = LayoutInflaterUtils.dpToPx(1500.0F);
        return widthPixels;
    }
}
