/*
 * Relays each SmoothImageView status change to the activity's onExitStatusChanged. It mirrors
 * SmoothImageStatusCallbackA, which targets onEnterStatusChanged, so registering this listener
 * routes status events to the exit handler.
 */
package com.lorrofen.flow.preview;

final class SmoothImageStatusCallbackB implements SmoothImageView.SmoothImageViewListener {
    private final PreviewPhotoActivity activity;

    private SmoothImageStatusCallbackB(PreviewPhotoActivity previewPhotoActivity) {
        this.activity = previewPhotoActivity;
    }

    public static SmoothImageView.SmoothImageViewListener create(PreviewPhotoActivity previewPhotoActivity) {
        return new SmoothImageStatusCallbackB(previewPhotoActivity);
    }

    @Override
    public void onStatusChanged(SmoothImageView.Status status) {
        this.activity.onExitStatusChanged(status);
    }
}
