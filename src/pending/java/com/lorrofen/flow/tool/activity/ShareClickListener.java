/*
 * Forwards a click to the static FeedPicturePreviewActivity.handleShareClick together with the
 * activity captured at creation. Because the constructor is private, create is the only way to get
 * an instance.
 */
package com.lorrofen.flow.tool.activity;

import android.view.View;

final class ShareClickListener implements View.OnClickListener{

    private final FeedPicturePreviewActivity activity;

    private ShareClickListener(FeedPicturePreviewActivity activity){
        this.activity = activity;
    }

    public static View.OnClickListener create(FeedPicturePreviewActivity activity){
        return new ShareClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        FeedPicturePreviewActivity.handleShareClick(this.activity, view);
    }
}
