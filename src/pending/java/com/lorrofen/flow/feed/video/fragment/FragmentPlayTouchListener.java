/*
 * Touch listener that hands each event to the fragment's onPlayTouch and returns its result. The
 * fragment therefore decides whether the event is consumed and whether the rest of the gesture
 * reaches this view.
 */
package com.lorrofen.flow.feed.video.fragment;

import android.view.MotionEvent;
import android.view.View;

final class FragmentPlayTouchListener implements View.OnTouchListener {
    private final ItemFeedVideoDetailFragment fragment;
    private FragmentPlayTouchListener(ItemFeedVideoDetailFragment fragment) {
        this.fragment = fragment;
    }
    public static View.OnTouchListener create(ItemFeedVideoDetailFragment fragment) {
        return new FragmentPlayTouchListener(fragment);
    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return fragment.onPlayTouch(view, event);
    }
}
