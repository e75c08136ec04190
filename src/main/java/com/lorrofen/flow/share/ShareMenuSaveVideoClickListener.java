/*
 * Adapts a static BaseShareActivity handler to View.OnClickListener; create is the sole way to
 * build one, since the constructor is private, and the activity it holds cannot be changed
 * afterwards.
 */
package com.lorrofen.flow.share;

import android.view.View;

/**
 * Forwards a view click to BaseShareActivity.onSaveVideoClick for the activity given at creation.
 */
final class ShareMenuSaveVideoClickListener implements View.OnClickListener {
    private final BaseShareActivity shareMenu;

    private ShareMenuSaveVideoClickListener(BaseShareActivity subjectShare) {
        this.shareMenu = subjectShare;
    }

    public static View.OnClickListener create(BaseShareActivity subjectShare) {
        return new ShareMenuSaveVideoClickListener(subjectShare);
    }

    @Override
    public void onClick(View view) {
        BaseShareActivity.onSaveVideoClick(shareMenu, view);
    }
}
