/*
 * A LinearLayoutManager that passes every constructor straight to the parent and wraps the layout
 * pass and adjacent-prefetch collection in try/catch. An Exception from either one is printed and
 * does not propagate to RecyclerView.
 */
package com.lorrofen.flow.commonui.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class FlowLinearLayoutManager extends LinearLayoutManager {
    public FlowLinearLayoutManager(Context context) {
        super(context);
    }

    public FlowLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public FlowLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Any Exception from the parent layout is caught and its stack trace is printed. The
        // method then returns normally, leaving the children as the parent left them.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void collectAdjacentPrefetchPositions(int dx, int dy, RecyclerView.State state, LayoutPrefetchRegistry layoutPrefetchRegistry) {
        // Prefetch gets the same guard, and positions registered before a failure stay in the
        // registry.
        try {
            super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
