/*
 * An Action1 that closes a captured loading dialog through FeedShareHelper.dismissDialog when a
 * stream emits.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.LoadingDialog;

final class ShareDismissCallback implements rx.functions.Action1 {
    private final FeedShareHelper helper;
    private final LoadingDialog dialog;

    private ShareDismissCallback(FeedShareHelper helper, LoadingDialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    public static rx.functions.Action1 create(FeedShareHelper helper, LoadingDialog dialog) {
        return new ShareDismissCallback(helper, dialog);
    }

    @Override
    public void call(Object o) {
        // The emitted value is ignored, so any emission, null included, triggers the dismissal.
        helper.dismissDialog(dialog);
    }
}
