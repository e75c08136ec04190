/*
 * Forwards each click to onEditActionClick on the captured EditFeedPictureFragment, passing the
 * clicked view so the handler can tell which view was clicked.
 */
package com.lorrofen.flow.tool.fragment;

import android.view.View;

final class EditFeedPictureClickListener implements View.OnClickListener {
    private final EditFeedPictureFragment fragment;

    private EditFeedPictureClickListener(EditFeedPictureFragment editFeedPictureFragment) {
        this.fragment = editFeedPictureFragment;
    }

    public static View.OnClickListener create(EditFeedPictureFragment editFeedPictureFragment) {
        return new EditFeedPictureClickListener(editFeedPictureFragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Called directly on the instance rather than through a static helper.
        this.fragment.onEditActionClick(view);
    }
}
