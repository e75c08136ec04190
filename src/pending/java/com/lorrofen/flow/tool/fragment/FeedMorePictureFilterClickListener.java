/*
 * Routes clicks on any view it is set on to FeedMorePictureFilterFragment's static
 * onFilterViewClick. It passes the fragment bound in create() and the clicked view, so the handler
 * can tell views apart.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

final class FeedMorePictureFilterClickListener implements View.OnClickListener {
    private final FeedMorePictureFilterFragment fragment;

    private FeedMorePictureFilterClickListener(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        this.fragment = feedMorePictureFilterFragment;
    }

    public static View.OnClickListener create(FeedMorePictureFilterFragment feedMorePictureFilterFragment) {
        return new FeedMorePictureFilterClickListener(feedMorePictureFilterFragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The listener holds only the fragment, so one instance can be shared across several
        // views.
        FeedMorePictureFilterFragment.onFilterViewClick(this.fragment, view);
    }
}
