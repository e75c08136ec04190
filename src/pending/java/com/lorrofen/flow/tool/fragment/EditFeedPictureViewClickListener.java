/*
 * Routes clicks to EditFeedPictureFragment's static onPictureViewClick handler, which is separate
 * from the onPictureTap path used by EditFeedPictureTapListener. It passes the fragment bound at
 * creation and the clicked view.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

final class EditFeedPictureViewClickListener implements View.OnClickListener {
    private final EditFeedPictureFragment fragment;

    private EditFeedPictureViewClickListener(EditFeedPictureFragment editFeedPictureFragment) {
        this.fragment = editFeedPictureFragment;
    }

    public static View.OnClickListener create(EditFeedPictureFragment editFeedPictureFragment) {
        return new EditFeedPictureViewClickListener(editFeedPictureFragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The view is forwarded unchanged so the handler can identify it.
        EditFeedPictureFragment.onPictureViewClick(this.fragment, view);
    }
}
