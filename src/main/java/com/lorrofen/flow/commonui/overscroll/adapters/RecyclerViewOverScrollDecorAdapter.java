package com.lorrofen.flow.commonui.overscroll.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Tells the over-scroll controller whether a horizontal list stands at its first or last
 * position; users override a side to keep it from over-scrolling.
 */
public class RecyclerViewOverScrollDecorAdapter {

    private final RecyclerView recyclerView;

    public RecyclerViewOverScrollDecorAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public View getView() {
        return recyclerView;
    }

    public boolean isInAbsoluteStart() {
        return !recyclerView.canScrollHorizontally(-1);
    }

    public boolean isInAbsoluteEnd() {
        return !recyclerView.canScrollHorizontally(1);
    }
}
