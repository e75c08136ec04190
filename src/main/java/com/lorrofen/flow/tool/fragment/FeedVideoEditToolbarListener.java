/*
 * Toolbar click handler that closes the filter dialog. It acts only when a filter presenter exists
 * and the dialog is not GONE. It clears any running animation before starting the slide-out.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

final class FeedVideoEditToolbarListener implements View.OnClickListener {
    private final FeedVideoEditFragment fragment;

    private FeedVideoEditToolbarListener(FeedVideoEditFragment feedVideoEditFragment) {
        this.fragment = feedVideoEditFragment;
    }

    public static View.OnClickListener create(FeedVideoEditFragment feedVideoEditFragment) {
        return new FeedVideoEditToolbarListener(feedVideoEditFragment);
    }

    @Override
    public void onClick(View view) {
        // Only GONE is excluded here, so an INVISIBLE dialog still gets the slide-out.
        if (this.fragment.filterPresenter != null && this.fragment.layoutVideoFilterDlg.getVisibility() != View.GONE) {
            this.fragment.layoutVideoFilterDlg.clearAnimation();
            this.fragment.layoutVideoFilterDlg.startAnimation(this.fragment.slideOutAnimation);
        }
    }
}
