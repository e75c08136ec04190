/*
 * Adapts a static BaseShareActivity handler to View.OnClickListener; instances come only from
 * create because the constructor is private, and each keeps the same activity reference until it
 * is discarded.
 */
package com.lorrofen.flow.share;

import android.view.View;

/**
 * Forwards a view click to BaseShareActivity.onKuaishouClick for the activity given at creation.
 */
final class ShareMenuKuaishouClickListener implements View.OnClickListener {
    private final BaseShareActivity shareMenu;

    private ShareMenuKuaishouClickListener(BaseShareActivity subjectShare) {
        this.shareMenu = subjectShare;
    }

    public static View.OnClickListener create(BaseShareActivity subjectShare) {
        return new ShareMenuKuaishouClickListener(subjectShare);
    }

    @Override
    public void onClick(View view) {
        BaseShareActivity.onKuaishouClick(shareMenu, view);
    }
}
