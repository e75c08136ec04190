/*
 * Forwards a click to ShareController.onShareRetryClick with the captured controller and raw
 * Action1 callback plus the clicked view. Construction goes only through create.
 */
package com.lorrofen.flow.share;

import android.view.View;

final class ShareRetryClickListener implements View.OnClickListener {
    private final ShareController owner;
    private final rx.functions.Action1 callback;

    private ShareRetryClickListener(final ShareController owner, final rx.functions.Action1 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static View.OnClickListener create(final ShareController owner, final rx.functions.Action1 callback) {
        return new ShareRetryClickListener(owner, callback);
    }

    @Override
    public void onClick(final View v) {
        com.lorrofen.flow.share.ShareController.onShareRetryClick(owner, callback, v);
    }
}
