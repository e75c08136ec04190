/*
 * Touch listener that delegates to the fragment's onFragmentTouch and returns its result, so the
 * fragment decides consumption. It differs from FragmentPlayTouchListener only in which fragment
 * method it calls.
 */
package com.lorrofen.flow.feed.video.fragment;

import android.view.MotionEvent;
import android.view.View;

final class FragmentTouchListener implements View.OnTouchListener {
    private final ItemFeedVideoDetailFragment fragment;
    private FragmentTouchListener(ItemFeedVideoDetailFragment fragment) {
        this.fragment = fragment;
    }
    public static View.OnTouchListener create(ItemFeedVideoDetailFragment fragment) {
        return new FragmentTouchListener(fragment);
    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return fragment.onFragmentTouch(view, event);
    }
}
