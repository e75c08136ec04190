/*
 * An Action1 that, on any emission, asks FeedShareHelper.dismissDialog to close the loading dialog
 * captured at creation.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.LoadingDialog;

final class ShareVoidHelperCallback implements rx.functions.Action1 {
    private final FeedShareHelper helper;
    private final LoadingDialog dialog;

    private ShareVoidHelperCallback(FeedShareHelper helper, LoadingDialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    public static rx.functions.Action1 create(FeedShareHelper helper, LoadingDialog dialog) {
        return new ShareVoidHelperCallback(helper, dialog);
    }

    @Override
    public void call(Object o) {
        // The emitted value is never read, so null and non-null emissions behave alike.
        helper.dismissDialog(dialog);
    }
}
