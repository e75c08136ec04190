/*
 * Turns horizontal scrolling of a list into timer changes. Each scroll step's pixel delta is
 * converted through adapter.getItemId and added to the timer's remaining time, and the timer is
 * finished once scrolling goes idle.
 */
package com.lorrofen.flow.tool.publish;

import android.support.v7.widget.RecyclerView;

import com.lorrofen.flow.listener.StickyHeaderAdapter;
import com.lorrofen.flow.listener.TimerListener;

public class CropScrollHandler {
    private final StickyHeaderAdapter adapter;
    private final TimerListener timer;

    public CropScrollHandler(StickyHeaderAdapter adapter, TimerListener timer) {
        this.adapter = adapter;
        this.timer = timer;
    }

    public ScrollListener createScrollListener() {
        return new ScrollListener();
    }

    public class ScrollListener extends RecyclerView.OnScrollListener {

        private ScrollListener() {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Steps that are only vertical are skipped. For example, if getItemId gives 2500 for
            // dx 10 and 4000 remains, the timer is set to 6500.
            if (dx != 0) {
                long duration = adapter.getItemId(dx);
                long pos = timer.getRemaining();
                timer.setDuration(duration + pos);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                timer.onFinish();
            }
        }
    }

}
