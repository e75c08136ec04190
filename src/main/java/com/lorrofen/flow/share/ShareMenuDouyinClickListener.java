/*
 * Adapts a static BaseShareActivity handler to View.OnClickListener; the constructor is private,
 * so create is the only way to get one, and the activity reference stays fixed for the listener's
 * life.
 */
package com.lorrofen.flow.share;

import android.view.View;

/**
 * Forwards a view click to BaseShareActivity.onDouyinClick for the activity given at creation.
 */
final class ShareMenuDouyinClickListener implements View.OnClickListener {
    private final BaseShareActivity shareMenu;

    private ShareMenuDouyinClickListener(BaseShareActivity subjectShare) {
        this.shareMenu = subjectShare;
    }

    public static View.OnClickListener create(BaseShareActivity subjectShare) {
        return new ShareMenuDouyinClickListener(subjectShare);
    }

    @Override
    public void onClick(View view) {
        BaseShareActivity.onDouyinClick(shareMenu, view);
    }
}
