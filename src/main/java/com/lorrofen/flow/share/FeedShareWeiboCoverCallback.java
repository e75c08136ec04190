package com.lorrofen.flow.share;

import com.lorrofen.flow.download2.LoadCallback;
import com.lorrofen.flow.commonui.widget.LoadingDialog;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;

/**
 * Weibo web share callback for the video cover; a failed load hands the loading dialog back to the
 * helper, so the dialog is not left open.
 */
class FeedShareWeiboCoverCallback extends LoadCallback.DefaultLoadCallback {
    final FeedShareHelper helper;
    final LoadingDialog loadingDialog;
    final FeedShareResponse.ShareUserBean shareUser;

    FeedShareWeiboCoverCallback(FeedShareHelper helper, FeedShareResponse.ShareUserBean shareUser, LoadingDialog loadingDialog) {
        this.helper = helper;
        this.shareUser = shareUser;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void success(String path) {
        // The token request yields the image path, which is stored on the helper before sharing so
        // the share reads the same field.
        this.helper.loadMaskedImageWithPath(path, this.shareUser, sharePath -> {
            this.helper.shareImagePath = sharePath;
            // The Weibo callback result is ignored; any outcome just hands the loading dialog back
            // to the helper.
            WeiboShareHelper.getInstance().setCallback(result -> this.helper.dismissDialog(this.loadingDialog))
                    .shareWeiboWeb(this.helper.getActivity(), this.helper.shareImagePath, this.shareUser.getShareTitle(), this.shareUser.getDescription());
        });
    }

    @Override
    public void fail() {
        this.helper.dismissDialog(this.loadingDialog);
    }
}
