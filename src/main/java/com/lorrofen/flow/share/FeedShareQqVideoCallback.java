package com.lorrofen.flow.share;

import com.lorrofen.flow.download2.LoadCallback;
import com.lorrofen.flow.commonui.widget.LoadingDialog;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;
import com.lorrofen.flow.tool.utils.FeedToolUtils;

/**
 * Load callback for the QQ share flow: after loading succeeds it resolves the share URL and
 * continues with the captured QQ share kind, the loaded file path and the share user.
 */
class FeedShareQqVideoCallback extends LoadCallback.EmptyLoadCallback {
    final FeedShareHelper helper;
    final QQShareUtils.Share share;
    final LoadingDialog loadingDialog;
    final FeedShareResponse.ShareUserBean shareUser;

    FeedShareQqVideoCallback(FeedShareHelper helper, LoadingDialog loadingDialog, QQShareUtils.Share share, FeedShareResponse.ShareUserBean shareUser) {
        this.helper = helper;
        this.loadingDialog = loadingDialog;
        this.share = share;
        this.shareUser = shareUser;
    }

    @Override
    public void success(String path, String filePath) {
        FeedToolUtils.getShareUrl(this.helper.shareModel.getVideoPath(), this.helper.feedId, this.helper.nickId, shareUrl -> {
            // When the URL check returns true the QQ share is skipped entirely.
            if (!this.helper.dismissIfEmpty(shareUrl, this.loadingDialog)) {
                this.helper.shareWithMask(this.share, filePath, this.shareUser, this.loadingDialog);
            }
        });
    }

    @Override
    public void fail() {
        this.helper.dismissDialog(this.loadingDialog);
    }
}
