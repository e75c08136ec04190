/*
 * Forwards clicks to EditFeedPictureFragment's static custom-action handler, giving it the
 * fragment bound at creation and the view that was clicked.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

final class EditFeedPictureActionClickListener implements View.OnClickListener {
    private final EditFeedPictureFragment fragment;

    private EditFeedPictureActionClickListener(EditFeedPictureFragment editFeedPictureFragment) {
        this.fragment = editFeedPictureFragment;
    }

    public static View.OnClickListener create(EditFeedPictureFragment editFeedPictureFragment) {
        return new EditFeedPictureActionClickListener(editFeedPictureFragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // This goes through a static method that takes the fragment as its first argument, whereas
        // EditFeedPictureClickListener calls an instance method.
        EditFeedPictureFragment.onCustomActionClick(this.fragment, view);
    }
}
