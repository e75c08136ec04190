package com.lorrofen.flow.tool.fragment;

import android.view.View;

/**
 * Holds the fragment so tap events on the video edit screen can be forwarded to its handler.
 */
final class FeedVideoEditTapListener implements View.OnClickListener {
    private final FeedVideoEditFragment fragment;

    private FeedVideoEditTapListener(FeedVideoEditFragment feedVideoEditFragment) {
        this.fragment = feedVideoEditFragment;
    }

    public static View.OnClickListener create(FeedVideoEditFragment feedVideoEditFragment) {
        return new FeedVideoEditTapListener(feedVideoEditFragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        FeedVideoEditFragment.access$11300(this.fragment, view);
    }
}
