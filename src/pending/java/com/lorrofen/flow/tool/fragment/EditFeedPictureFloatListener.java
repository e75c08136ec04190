/*
 * Passes each Float delivered through Callback2 to onGPUImageBrightnessChange on the captured
 * EditFeedPictureFragment.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.listener.Callback2;

final class EditFeedPictureFloatListener implements Callback2 {
    private final EditFeedPictureFragment fragment;

    private EditFeedPictureFloatListener(EditFeedPictureFragment editFeedPictureFragment) {
        this.fragment = editFeedPictureFragment;
    }

    public static Callback2 create(EditFeedPictureFragment editFeedPictureFragment) {
        return new EditFeedPictureFloatListener(editFeedPictureFragment);
    }

    @Override // com.lorrofen.flow.listener.Callback2
    public void call(Object obj) {
        // A Double or Integer is not converted: anything other than a Float throws
        // ClassCastException, while null is forwarded as null.
        this.fragment.onGPUImageBrightnessChange((Float) obj);
    }
}
