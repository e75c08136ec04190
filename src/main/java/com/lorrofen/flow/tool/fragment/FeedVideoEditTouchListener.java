/*
 * Shared touch listener that returns true for every event. The touch counts as handled, so the
 * view's own onTouchEvent never runs.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.MotionEvent;
import android.view.View;

final class FeedVideoEditTouchListener implements View.OnTouchListener {
    private static final FeedVideoEditTouchListener instance = new FeedVideoEditTouchListener();

    private FeedVideoEditTouchListener() {
    }

    public static View.OnTouchListener getInstance() {
        return instance;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
