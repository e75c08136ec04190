/*
 * Sends clicks to EditFeedPictureFragment's static onPictureTap handler, together with the
 * fragment captured by create() and the clicked view.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

final class EditFeedPictureTapListener implements View.OnClickListener {
    private final EditFeedPictureFragment fragment;

    private EditFeedPictureTapListener(EditFeedPictureFragment editFeedPictureFragment) {
        this.fragment = editFeedPictureFragment;
    }

    public static View.OnClickListener create(EditFeedPictureFragment editFeedPictureFragment) {
        return new EditFeedPictureTapListener(editFeedPictureFragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The fragment passed is always the one given to create(), since the field is final.
        EditFeedPictureFragment.onPictureTap(this.fragment, view);
    }
}
