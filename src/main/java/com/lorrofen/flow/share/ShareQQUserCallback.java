/*
 * Resumes a share once a stream produces a string. The helper, the QQShareUtils.Share, the
 * share-user bean and the loading dialog are captured when the callback is created. They are
 * passed with the emitted string to FeedShareHelper.shareWithMask.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.LoadingDialog;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;

final class ShareQQUserCallback implements rx.functions.Action1 {
    private final FeedShareHelper helper;
    private final QQShareUtils.Share share;
    private final FeedShareResponse.ShareUserBean shareUser;
    private final LoadingDialog dialog;

    private ShareQQUserCallback(FeedShareHelper helper, QQShareUtils.Share share,
            FeedShareResponse.ShareUserBean shareUser, LoadingDialog dialog) {
        this.helper = helper;
        this.share = share;
        this.shareUser = shareUser;
        this.dialog = dialog;
    }

    public static rx.functions.Action1 create(FeedShareHelper helper, QQShareUtils.Share share,
            FeedShareResponse.ShareUserBean shareUser, LoadingDialog dialog) {
        return new ShareQQUserCallback(helper, share, shareUser, dialog);
    }

    @Override
    public void call(Object o) {
        // The emission must be a String or null; any other type fails the cast with
        // ClassCastException before shareWithMask runs.
        helper.shareWithMask(share, (String) o, shareUser, dialog);
    }
}
