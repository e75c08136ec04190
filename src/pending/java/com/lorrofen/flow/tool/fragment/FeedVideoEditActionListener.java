package com.lorrofen.flow.tool.fragment;

import android.view.View;

/**
 * Holds the fragment so action button clicks can be forwarded to its handler.
 */
final class FeedVideoEditActionListener implements View.OnClickListener {
    private final FeedVideoEditFragment fragment;

    private FeedVideoEditActionListener(FeedVideoEditFragment feedVideoEditFragment) {
        this.fragment = feedVideoEditFragment;
    }

    public static View.OnClickListener create(FeedVideoEditFragment feedVideoEditFragment) {
        return new FeedVideoEditActionListener(feedVideoEditFragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        FeedVideoEditFragment.access$11400(this.fragment, view);
    }
}
