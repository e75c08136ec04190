/*
 * Calls onEditFeedPictureFinish on the captured EditFeedPictureFragment each time the Callback2
 * fires without a value.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.listener.Callback2;

final class EditFeedPictureVoidListener implements Callback2 {
    private final EditFeedPictureFragment fragment;

    private EditFeedPictureVoidListener(EditFeedPictureFragment editFeedPictureFragment) {
        this.fragment = editFeedPictureFragment;
    }

    public static Callback2 create(EditFeedPictureFragment editFeedPictureFragment) {
        return new EditFeedPictureVoidListener(editFeedPictureFragment);
    }

    @Override // com.lorrofen.flow.listener.Callback2
    public void call(Object obj) {
        // Accepts only null, the sole Void value, so a non-null argument throws ClassCastException
        // before the fragment is called.
        this.fragment.onEditFeedPictureFinish((Void) obj);
    }
}
