/*
 * Completes a web-page share once a stream emits a string. It creates a WxShareHelper and
 * registers a callback that closes the loading dialog through FeedShareHelper. It then shares
 * using the captured flag and text, the share user's URL, title and description, and the emitted
 * string.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.LoadingDialog;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;
import com.lorrofen.flow.common.ResourceUtils;

final class ShareFlagResultCallback implements rx.functions.Action1 {
    private final FeedShareHelper helper;
    private final LoadingDialog dialog;
    private final boolean enabled;
    private final FeedShareResponse.ShareUserBean shareUser;
    private final String text;

    private ShareFlagResultCallback(FeedShareHelper helper, LoadingDialog dialog, boolean enabled,
            FeedShareResponse.ShareUserBean shareUser, String text) {
        this.helper = helper;
        this.dialog = dialog;
        this.enabled = enabled;
        this.shareUser = shareUser;
        this.text = text;
    }

    public static rx.functions.Action1 create(FeedShareHelper helper, LoadingDialog dialog, boolean enabled,
            FeedShareResponse.ShareUserBean shareUser, String text) {
        return new ShareFlagResultCallback(helper, dialog, enabled, shareUser, text);
    }

    @Override
    public void call(Object o) {
        // The emitted string is run through ResourceUtils.toStringSafe before it is used. The
        // shareUser must be non-null, since its getters are called directly. The dialog is closed
        // only from the share callback registered here, not by this method itself.
        WxShareHelper.create().setShareCallback(result -> helper.dismissDialog(dialog))
                .shareWebPage(enabled, shareUser.getShareUrl(), text, ResourceUtils.toStringSafe((String) o),
                shareUser.getShareTitle(), shareUser.getDescription());
    }
}
