package com.lorrofen.flow.share;

import com.lorrofen.flow.download2.LoadCallback;
import com.lorrofen.flow.commonui.widget.LoadingDialog;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;
import com.lorrofen.flow.tool.utils.FeedToolUtils;

/**
 * Load callback that, once loading succeeds, resolves the share URL and then continues the share
 * with the WeChat flag, the loaded file path and the share user; on failure it hands the loading
 * dialog back to the helper.
 */
class FeedShareWechatVideoCallback extends LoadCallback.EmptyLoadCallback {
    final FeedShareHelper helper;
    final boolean isWeixin;

    final LoadingDialog loadingDialog;
    final FeedShareResponse.ShareUserBean shareUser;

    FeedShareWechatVideoCallback(FeedShareHelper helper, LoadingDialog loadingDialog, boolean isWeixin, FeedShareResponse.ShareUserBean shareUser) {
        this.helper = helper;
        this.loadingDialog = loadingDialog;
        this.isWeixin = isWeixin;
        this.shareUser = shareUser;
    }

    @Override
    public void success(String path, String filePath) {
        // The share URL is built from the helper's current shareModel, feedId and nickId, read
        // when success runs rather than when the callback was created.
        FeedToolUtils.getShareUrl(this.helper.shareModel.getVideoPath(), this.helper.feedId, this.helper.nickId, shareUrl -> {
            // Only continue when the helper's URL check returns false; a true result ends the flow
            // here.
            if (!this.helper.dismissIfEmpty(shareUrl, this.loadingDialog)) {
                this.helper.shareWithFlag(this.isWeixin, filePath, this.shareUser, this.loadingDialog);
            }
        });
    }

    @Override
    public void fail() {
     this.helper.dismissDialog(this.loadingDialog);
 }
}
