/*
 * Turns swiping off while a touch on the view is in progress and back on when the finger lifts,
 * without consuming the event.
 */
package com.lorrofen.flow.feed.video.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.util.Log;

/**
 * Routes touches on a view to the detail fragment. The returned boolean decides whether the event
 * is consumed.
 */
final class ItemFeedVideoTouchListener implements View.OnTouchListener {
    private final ItemFeedVideoDetailFragment fragment;

    private ItemFeedVideoTouchListener(ItemFeedVideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnTouchListener create(ItemFeedVideoDetailFragment fragment) {
        return new ItemFeedVideoTouchListener(fragment);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Log.e("", "down up: interceptBottom " + motionEvent.getAction());
        // Only ACTION_UP re-enables swipe, and ACTION_CANCEL disables it like any other action, so
        // a cancelled gesture leaves swipe off until a later up.
        if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
            fragment.setSwipeEnabled(true);
        } else {
            fragment.setSwipeEnabled(false);
        }
        // Returning false lets the view's own handlers still get the touch.
        return false;
    }
}
