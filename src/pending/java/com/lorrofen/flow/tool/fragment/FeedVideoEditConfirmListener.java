package com.lorrofen.flow.tool.fragment;

import android.view.View;

/**
 * Holds the fragment so confirm clicks can be forwarded to its handler.
 */
final class FeedVideoEditConfirmListener implements View.OnClickListener {
    private final FeedVideoEditFragment fragment;

    private FeedVideoEditConfirmListener(FeedVideoEditFragment feedVideoEditFragment) {
        this.fragment = feedVideoEditFragment;
    }

    public static View.OnClickListener create(FeedVideoEditFragment feedVideoEditFragment) {
        return new FeedVideoEditConfirmListener(feedVideoEditFragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        FeedVideoEditFragment.access$11800(this.fragment, view);
    }
}
