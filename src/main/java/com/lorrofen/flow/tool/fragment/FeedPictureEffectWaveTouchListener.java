/*
 * Attaches the fragment's scroll listener to a list when a touch goes down, and detaches it when
 * the touch lifts with the list's scroll X unchanged. Interception is always declined, so the list
 * keeps handling its own gestures.
 */
package com.lorrofen.flow.tool.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

final class FeedPictureEffectWaveTouchListener implements RecyclerView.OnItemTouchListener {
    private int touchStartScrollX;
    final FeedPictureEffectFragment fragment;

    FeedPictureEffectWaveTouchListener(FeedPictureEffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Only an idle list forwards the event, so touches during a fling or drag never
        // reset the start offset.
        if (rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            onTouchEvent(rv, e);
        }
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // The offset is recorded on down so the up can tell whether the gesture moved the
            // list; if it moved, the listener stays attached.
            this.touchStartScrollX = rv.getScrollX();
            rv.addOnScrollListener(fragment.scrollListener);
        } else if (e.getAction() == MotionEvent.ACTION_UP && rv.getScrollX() == this.touchStartScrollX) {
            rv.removeOnScrollListener(fragment.scrollListener);
        }
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
