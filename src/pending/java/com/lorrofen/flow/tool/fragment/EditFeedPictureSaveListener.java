/*
 * Adapts an RxJava Action2 to EditFeedPictureFragment. The first argument is cast to Uri and the
 * second to FeedPictureEditData, and both go to the captured fragment's onEditFeedPictureSelected.
 */
package com.lorrofen.flow.tool.fragment;

import android.net.Uri;

import com.lorrofen.flow.tool.data.FeedPictureEditData;

final class EditFeedPictureSaveListener implements rx.functions.Action2 {
    private final EditFeedPictureFragment fragment;

    private EditFeedPictureSaveListener(EditFeedPictureFragment editFeedPictureFragment) {
        this.fragment = editFeedPictureFragment;
    }

    public static rx.functions.Action2 create(EditFeedPictureFragment editFeedPictureFragment) {
        return new EditFeedPictureSaveListener(editFeedPictureFragment);
    }

    @Override // rx.functions.Action2
    public void call(Object obj, Object obj2) {
        // Argument order matters, because swapped arguments fail the casts with
        // ClassCastException.
        this.fragment.onEditFeedPictureSelected((Uri) obj, (FeedPictureEditData) obj2);
    }
}
