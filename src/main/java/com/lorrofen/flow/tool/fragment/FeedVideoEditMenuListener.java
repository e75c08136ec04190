/*
 * Click handler that plays the fragment's slide-out animation on the filter dialog layout. Unlike
 * the toolbar handler, it neither checks visibility nor clears a running animation first.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

final class FeedVideoEditMenuListener implements View.OnClickListener {
    private final FeedVideoEditFragment fragment;

    private FeedVideoEditMenuListener(FeedVideoEditFragment feedVideoEditFragment) {
        this.fragment = feedVideoEditFragment;
    }

    public static View.OnClickListener create(FeedVideoEditFragment feedVideoEditFragment) {
        return new FeedVideoEditMenuListener(feedVideoEditFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.layoutVideoFilterDlg.startAnimation(this.fragment.slideOutAnimation);
    }
}
