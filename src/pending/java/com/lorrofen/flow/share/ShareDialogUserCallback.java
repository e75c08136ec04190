package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.LoadingDialog;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;

/**
 * Action1 adapter forwarding a ShareUserBean together with the loading dialog captured at
 * creation.
 */
final class ShareDialogUserCallback implements rx.functions.Action1 {
    private final FeedShareHelper helper;
    private final LoadingDialog dialog;

    private ShareDialogUserCallback(FeedShareHelper helper, LoadingDialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    public static rx.functions.Action1 create(FeedShareHelper helper, LoadingDialog dialog) {
        return new ShareDialogUserCallback(helper, dialog);
    }

    @Override
    public void call(Object o) {
        FeedShareHelper.access$11400(helper, dialog, (FeedShareResponse.ShareUserBean) o);
    }
}
