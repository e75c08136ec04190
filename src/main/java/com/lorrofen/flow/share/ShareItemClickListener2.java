/*
 * Turns a click into a call to BaseShareActivity.onQQClick with the share activity captured at
 * creation and the clicked view; instances come only from the static create factory, since the
 * constructor is private.
 */
package com.lorrofen.flow.share;

import android.view.View;

final class ShareItemClickListener2 implements View.OnClickListener {

    private final BaseShareActivity shareActivity;

    private ShareItemClickListener2(BaseShareActivity shareActivity) {
        this.shareActivity = shareActivity;
    }

    public static View.OnClickListener create(BaseShareActivity shareActivity) {
        return new ShareItemClickListener2(shareActivity);
    }

    @Override
    public void onClick(View v) {
        BaseShareActivity.onQQClick(shareActivity, v);
    }


}
