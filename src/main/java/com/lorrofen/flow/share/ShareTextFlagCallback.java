/*
 * Resumes a share once a stream produces a string. The helper, a boolean flag, the share-user bean
 * and the loading dialog are captured up front. They are passed with the emitted string to
 * FeedShareHelper.shareWithFlag.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.LoadingDialog;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;

final class ShareTextFlagCallback implements rx.functions.Action1 {
    private final FeedShareHelper helper;
    private final boolean enabled;
    private final FeedShareResponse.ShareUserBean shareUser;
    private final LoadingDialog dialog;

    private ShareTextFlagCallback(FeedShareHelper helper, boolean enabled, FeedShareResponse.ShareUserBean shareUser,
            LoadingDialog dialog) {
        this.helper = helper;
        this.enabled = enabled;
        this.shareUser = shareUser;
        this.dialog = dialog;
    }

    public static rx.functions.Action1 create(FeedShareHelper helper, boolean enabled,
            FeedShareResponse.ShareUserBean shareUser, LoadingDialog dialog) {
        return new ShareTextFlagCallback(helper, enabled, shareUser, dialog);
    }

    @Override
    public void call(Object o) {
        // A non-String emission throws ClassCastException here. A null emission is passed through
        // unchanged.
        helper.shareWithFlag(enabled, (String) o, shareUser, dialog);
    }
}
