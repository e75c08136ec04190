/*
 * Forwards Float values from a Callback2 to onResetGPUImageProcess on the captured fragment, with
 * one call per value.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.listener.Callback2;

final class EditFeedPictureProgressListener implements Callback2 {
    private final EditFeedPictureFragment fragment;

    private EditFeedPictureProgressListener(EditFeedPictureFragment editFeedPictureFragment) {
        this.fragment = editFeedPictureFragment;
    }

    public static Callback2 create(EditFeedPictureFragment editFeedPictureFragment) {
        return new EditFeedPictureProgressListener(editFeedPictureFragment);
    }

    @Override // com.lorrofen.flow.listener.Callback2
    public void call(Object obj) {
        // The argument must be a boxed Float, because other Number types fail the cast instead of
        // being converted.
        this.fragment.onResetGPUImageProcess((Float) obj);
    }
}
