/*
 * Relays a value-less Callback2 to onGPUImageBitmapDone on the EditFeedPictureFragment supplied to
 * create().
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.listener.Callback2;

final class EditFeedPictureDoneListener implements Callback2 {
    private final EditFeedPictureFragment fragment;

    private EditFeedPictureDoneListener(EditFeedPictureFragment editFeedPictureFragment) {
        this.fragment = editFeedPictureFragment;
    }

    public static Callback2 create(EditFeedPictureFragment editFeedPictureFragment) {
        return new EditFeedPictureDoneListener(editFeedPictureFragment);
    }

    @Override // com.lorrofen.flow.listener.Callback2
    public void call(Object obj) {
        // Only null is valid here, and a non-null argument fails the Void cast with
        // ClassCastException.
        this.fragment.onGPUImageBitmapDone((Void) obj);
    }
}
