/*
 * Click listener that passes each tap on a share row, together with its owner panel, to the static
 * BaseShareActivity.onWechatClick handler.
 */
package com.lorrofen.flow.share;

import android.view.View;

final class ShareRowClickListener implements View.OnClickListener {
    private final BaseShareActivity owner;

    private ShareRowClickListener(BaseShareActivity owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(BaseShareActivity owner) {
        return new ShareRowClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        BaseShareActivity.onWechatClick(owner, v);
    }
}
