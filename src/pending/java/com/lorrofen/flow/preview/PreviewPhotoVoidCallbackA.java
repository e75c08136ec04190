/*
 * Adapts an RxJava Action1 to PreviewPhotoActivity.access$10000: each emitted item is forwarded
 * together with the activity bound at creation.
 */
package com.lorrofen.flow.preview;

import rx.functions.Action1;

final class PreviewPhotoVoidCallbackA implements Action1 {
    private final PreviewPhotoActivity activity;

    private PreviewPhotoVoidCallbackA(PreviewPhotoActivity previewPhotoActivity) {
        this.activity = previewPhotoActivity;
    }

    public static Action1 create(PreviewPhotoActivity previewPhotoActivity) {
        return new PreviewPhotoVoidCallbackA(previewPhotoActivity);
    }

    @Override
    public void call(Object obj) {
        // The cast succeeds only for null or Void; any other emitted type throws
        // ClassCastException.
        PreviewPhotoActivity.access$10000(this.activity, (Void) obj);
    }
}
