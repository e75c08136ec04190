/*
 * Maps a value-less Callback2 to onResetGPUImageCancel on the captured EditFeedPictureFragment.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.listener.Callback2;

final class EditFeedPictureCancelListener implements Callback2 {
    private final EditFeedPictureFragment fragment;

    private EditFeedPictureCancelListener(EditFeedPictureFragment editFeedPictureFragment) {
        this.fragment = editFeedPictureFragment;
    }

    public static Callback2 create(EditFeedPictureFragment editFeedPictureFragment) {
        return new EditFeedPictureCancelListener(editFeedPictureFragment);
    }

    @Override // com.lorrofen.flow.listener.Callback2
    public void call(Object obj) {
        // The Void cast accepts only null, so a caller that passes any object triggers
        // ClassCastException here.
        this.fragment.onResetGPUImageCancel((Void) obj);
    }
}
