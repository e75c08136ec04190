/*
 * Relays a value-less Callback2 to onResetGPUImageDone on the captured EditFeedPictureFragment.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.listener.Callback2;

final class EditFeedPictureCompleteListener implements Callback2 {
    private final EditFeedPictureFragment fragment;

    private EditFeedPictureCompleteListener(EditFeedPictureFragment editFeedPictureFragment) {
        this.fragment = editFeedPictureFragment;
    }

    public static Callback2 create(EditFeedPictureFragment editFeedPictureFragment) {
        return new EditFeedPictureCompleteListener(editFeedPictureFragment);
    }

    @Override // com.lorrofen.flow.listener.Callback2
    public void call(Object obj) {
        // The Void cast passes null through and throws ClassCastException for any other object, so
        // callers must invoke call(null).
        this.fragment.onResetGPUImageDone((Void) obj);
    }
}
