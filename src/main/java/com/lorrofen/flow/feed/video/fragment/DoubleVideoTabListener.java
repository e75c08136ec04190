/*
 * Reacts to a tab action for FeedMainTabDoubleVideoFragment by asking the captured fragment to
 * report its visible videos, and keeps no state beyond that fragment reference.
 */
package com.lorrofen.flow.feed.video.fragment;

import com.lorrofen.flow.listener.OnActionListener;

final class DoubleVideoTabListener implements OnActionListener {
    private final FeedMainTabDoubleVideoFragment fragment;

    private DoubleVideoTabListener(FeedMainTabDoubleVideoFragment fragment) {
        this.fragment = fragment;
    }

    public static OnActionListener create(FeedMainTabDoubleVideoFragment fragment) {
        return new DoubleVideoTabListener(fragment);
    }

    @Override
    public void onAction() {
        fragment.reportVisibleVideos();
    }
}
