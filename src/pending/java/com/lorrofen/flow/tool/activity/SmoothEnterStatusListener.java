/*
 * SmoothImageView listener that passes each status change to the static
 * FeedPicturePreviewActivity.handleEnterStatusChanged, together with the activity captured at
 * creation. Because the constructor is private, create is the only factory.
 */
package com.lorrofen.flow.tool.activity;

import com.lorrofen.flow.preview.SmoothImageView;

final class SmoothEnterStatusListener implements SmoothImageView.SmoothImageViewListener{

    private final FeedPicturePreviewActivity activity;

    private SmoothEnterStatusListener(FeedPicturePreviewActivity activity){
        this.activity = activity;
    }

    public static SmoothImageView.SmoothImageViewListener create(FeedPicturePreviewActivity activity){
        return new SmoothEnterStatusListener(activity);
    }

    @Override
    public void onStatusChanged(SmoothImageView.Status status) {
        FeedPicturePreviewActivity.handleEnterStatusChanged(this.activity, status);
    }
}
