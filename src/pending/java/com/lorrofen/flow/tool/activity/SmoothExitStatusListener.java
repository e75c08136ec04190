/*
 * SmoothImageView listener that passes each status change to the static
 * FeedPicturePreviewActivity.handleExitStatusChanged, together with the activity captured at
 * creation. Because the constructor is private, create is the only factory.
 */
package com.lorrofen.flow.tool.activity;

import com.lorrofen.flow.preview.SmoothImageView;

final class SmoothExitStatusListener implements SmoothImageView.SmoothImageViewListener{

    private final FeedPicturePreviewActivity activity;

    private SmoothExitStatusListener(FeedPicturePreviewActivity activity){
        this.activity = activity;
    }

    public static SmoothImageView.SmoothImageViewListener create(FeedPicturePreviewActivity activity){
        return new SmoothExitStatusListener(activity);
    }

    @Override
    public void onStatusChanged(SmoothImageView.Status status) {
        FeedPicturePreviewActivity.handleExitStatusChanged(this.activity, status);
    }
}
