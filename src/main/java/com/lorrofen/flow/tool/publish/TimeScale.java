/*
 * Maps list positions to times and back through one scale factor, which attachTo must set; while
 * scale is 0 the methods that divide by it are unusable. For example, scale 2.5 gives
 * getItemId(10) = 25, findPosition(25) = 10 and getItemCount() = 400000.
 */
package com.lorrofen.flow.tool.publish;

import android.support.v7.widget.RecyclerView;

import com.lorrofen.flow.listener.StickyHeaderAdapter;

public abstract class TimeScale implements StickyHeaderAdapter {

    protected double scale;

    /**
     * Sets the scale for the list the times are shown in and fills it.
     */
    public abstract void attachTo(RecyclerView recyclerView);

    @Override
    public long getItemId(int position) {
        return Math.round(scale * position);
    }

    @Override
    public long findPosition(long itemId) {
        return Math.round(itemId / scale);
    }

    @Override
    public long getHeaderId(int position) {
        return Math.round(scale * position);
    }

    @Override
    public int getItemCount() {
        return (int) Math.round(1000 * 1000f / scale);
    }
}
