/*
 * Over-scroll decor adapter for a RecyclerView that never reports being at its absolute start, and
 * that keeps a LocationHeaderHelper reference.
 */
package com.lorrofen.flow.main.helper;

import android.support.v7.widget.RecyclerView;

import com.lorrofen.flow.commonui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter;

public final class LocationHeaderHelperClosure extends RecyclerViewOverScrollDecorAdapter {

    final LocationHeaderHelper helper;

    public LocationHeaderHelperClosure(LocationHeaderHelper helper, RecyclerView recyclerView) {
        super(recyclerView);
        this.helper = helper;
    }

    @Override
    public final boolean isInAbsoluteStart() {
        // Returning false means the decor never sees the list as resting at its start edge.
        return false;
    }
}
