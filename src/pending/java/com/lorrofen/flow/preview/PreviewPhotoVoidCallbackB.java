/*
 * Adapts an RxJava Action1 to PreviewPhotoActivity.access$10100: each emitted item goes to that
 * method along with the activity captured by create.
 */
package com.lorrofen.flow.preview;

import rx.functions.Action1;

final class PreviewPhotoVoidCallbackB implements Action1 {
    private final PreviewPhotoActivity activity;

    private PreviewPhotoVoidCallbackB(PreviewPhotoActivity previewPhotoActivity) {
        this.activity = previewPhotoActivity;
    }

    public static Action1 create(PreviewPhotoActivity previewPhotoActivity) {
        return new PreviewPhotoVoidCallbackB(previewPhotoActivity);
    }

    @Override
    public void call(Object obj) {
        // A Void cast accepts only null; an item of any other type throws ClassCastException here.
        PreviewPhotoActivity.access$10100(this.activity, (Void) obj);
    }
}
