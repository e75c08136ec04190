/*
 * Relays each SmoothImageView status change to the activity's onEnterStatusChanged.
 * SmoothImageStatusCallbackB sends the same events to onExitStatusChanged instead, so the listener
 * that gets registered decides which activity handler runs.
 */
package com.lorrofen.flow.preview;

final class SmoothImageStatusCallbackA implements SmoothImageView.SmoothImageViewListener {
    private final PreviewPhotoActivity activity;

    private SmoothImageStatusCallbackA(PreviewPhotoActivity previewPhotoActivity) {
        this.activity = previewPhotoActivity;
    }

    public static SmoothImageView.SmoothImageViewListener create(PreviewPhotoActivity previewPhotoActivity) {
        return new SmoothImageStatusCallbackA(previewPhotoActivity);
    }

    @Override
    public void onStatusChanged(SmoothImageView.Status status) {
        this.activity.onEnterStatusChanged(status);
    }
}
