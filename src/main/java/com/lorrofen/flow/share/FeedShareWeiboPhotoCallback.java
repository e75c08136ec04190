package com.lorrofen.flow.share;

import com.lorrofen.flow.download2.LoadCallback;
import com.lorrofen.flow.commonui.widget.LoadingDialog;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;

/**
 * Same Weibo web share flow as the cover callback, for the feed photo; a failed load also hands the
 * loading dialog back to the helper, so the dialog is not left open.
 */
class FeedShareWeiboPhotoCallback extends LoadCallback.DefaultLoadCallback {
    final FeedShareHelper helper;
    final LoadingDialog loadingDialog;
    final FeedShareResponse.ShareUserBean shareUser;

    FeedShareWeiboPhotoCallback(FeedShareHelper helper, FeedShareResponse.ShareUserBean shareUser, LoadingDialog loadingDialog) {
        this.helper = helper;
        this.shareUser = shareUser;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void success(String path) {
        this.helper.loadMaskedImageWithPath(path, this.shareUser, sharePath -> {
            this.helper.shareImagePath = sharePath;
            // Title and description come from the captured share user, while the image path is
            // read back from the helper field set just above.
            WeiboShareHelper.getInstance().setCallback(result -> this.helper.dismissDialog(this.loadingDialog))
                    .shareWeiboWeb(this.helper.getActivity(), this.helper.shareImagePath, this.shareUser.getShareTitle(), this.shareUser.getDescription());
        });
    }

    @Override
    public void fail() {
        this.helper.dismissDialog(this.loadingDialog);
    }
}
