package com.lorrofen.flow.tool.fragment;

import android.view.View;

/**
 * Holds the fragment so back clicks can be forwarded to its handler.
 */
final class FeedVideoEditBackListener implements View.OnClickListener {
    private final FeedVideoEditFragment fragment;

    private FeedVideoEditBackListener(FeedVideoEditFragment feedVideoEditFragment) {
        this.fragment = feedVideoEditFragment;
    }

    public static View.OnClickListener create(FeedVideoEditFragment feedVideoEditFragment) {
        return new FeedVideoEditBackListener(feedVideoEditFragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        FeedVideoEditFragment.access$11900(this.fragment, view);
    }
}
