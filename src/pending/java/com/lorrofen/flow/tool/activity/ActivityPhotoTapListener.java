/*
 * Adapts a photo-view tap into a call to the static FeedPicturePreviewActivity.handlePhotoTap,
 * passing the activity captured at creation along with the tapped view and its x and y. Because
 * the constructor is private, create is the only way to get an instance.
 */
package com.lorrofen.flow.tool.activity;

import android.view.View;

import com.lorrofen.flow.commonui.photoview.OnPhotoTapListener;

final class ActivityPhotoTapListener implements OnPhotoTapListener{

    private final FeedPicturePreviewActivity activity;

    private ActivityPhotoTapListener(FeedPicturePreviewActivity activity){
        this.activity = activity;
    }

    public static OnPhotoTapListener create(FeedPicturePreviewActivity activity){
        return new ActivityPhotoTapListener(activity);
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        FeedPicturePreviewActivity.handlePhotoTap(this.activity, view, x, y);
    }
}
