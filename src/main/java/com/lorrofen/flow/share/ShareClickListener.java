/*
 * Turns view clicks into calls to BaseShareActivity.onWeiboClick, passing the activity captured by
 * create and the clicked view.
 */
package com.lorrofen.flow.share;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    /**
     * Held strongly for as long as this listener stays attached to a view.
     */
    private final BaseShareActivity baseShareActivity;

    private ShareClickListener(BaseShareActivity baseShareActivity) {
        this.baseShareActivity = baseShareActivity;
    }

    public static View.OnClickListener create(BaseShareActivity baseShareActivity) {
        return new ShareClickListener(baseShareActivity);
    }

    @Override
    public void onClick(View view) {
        BaseShareActivity.onWeiboClick(this.baseShareActivity, view);
    }
}
