/*
 * Forwards a click to the static FeedPicturePreviewActivity.handleSaveClick together with the
 * activity captured at creation. Because the constructor is private, create is the only way to get
 * an instance.
 */
package com.lorrofen.flow.tool.activity;

import android.view.View;

final class SaveClickListener implements View.OnClickListener{

    private final FeedPicturePreviewActivity activity;

    private SaveClickListener(FeedPicturePreviewActivity activity){
        this.activity = activity;
    }

    public static View.OnClickListener create(FeedPicturePreviewActivity activity){
        return new SaveClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        FeedPicturePreviewActivity.handleSaveClick(this.activity, view);
    }
}
