/*
 * Starts a share once a stream emits an image path. The path is recorded on the helper. A
 * QQShareUtils instance is built for the helper's activity, and the share is made with the
 * captured Share, the share user's title, description and URL, and the path. The loading dialog is
 * closed when the share reports a result.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.LoadingDialog;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;

final class ShareResultCallback implements rx.functions.Action1 {
    private final FeedShareHelper helper;
    private final LoadingDialog dialog;
    private final QQShareUtils.Share share;
    private final FeedShareResponse.ShareUserBean shareUser;

    private ShareResultCallback(FeedShareHelper helper, LoadingDialog dialog, QQShareUtils.Share share,
            FeedShareResponse.ShareUserBean shareUser) {
        this.helper = helper;
        this.dialog = dialog;
        this.share = share;
        this.shareUser = shareUser;
    }

    public static rx.functions.Action1 create(FeedShareHelper helper, LoadingDialog dialog, QQShareUtils.Share share,
            FeedShareResponse.ShareUserBean shareUser) {
        return new ShareResultCallback(helper, dialog, share, shareUser);
    }

    @Override
    public void call(Object o) {
        // Stored first and then read back for the call below, so helper.shareImagePath keeps the
        // most recent emitted path after this runs.
        helper.shareImagePath = (String) o;
        // shareUser must be non-null because its getters are called directly. helper.getActivity()
        // supplies the context for QQShareUtils.
        QQShareUtils.create(helper.getActivity()).setShareCallback(result -> helper.dismissDialog(dialog))
                .share(share, shareUser.getShareTitle(), shareUser.getDescription(), helper.shareImagePath, shareUser.getShareUrl());
    }
}
