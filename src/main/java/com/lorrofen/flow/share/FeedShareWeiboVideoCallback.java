/*
 * Load callback for the Weibo video share: after a successful load it resolves the share URL and,
 * unless the helper dismisses on an empty URL, shares to Weibo; a failed load dismisses the
 * dialog.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.download2.LoadCallback;
import com.lorrofen.flow.commonui.widget.LoadingDialog;
import com.lorrofen.flow.tool.utils.FeedToolUtils;

class FeedShareWeiboVideoCallback extends LoadCallback.EmptyLoadCallback {
    final FeedShareHelper helper;
    final LoadingDialog loadingDialog;

    FeedShareWeiboVideoCallback(FeedShareHelper helper, LoadingDialog loadingDialog) {
        this.helper = helper;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void success(String path, String filePath) {
        FeedToolUtils.getShareUrl(this.helper.shareModel.getVideoPath(), this.helper.feedId, this.helper.nickId, shareUrl -> {
            if (!this.helper.dismissIfEmpty(shareUrl, this.loadingDialog)) {
                // Only the dialog is passed on; the path and filePath from the load are not used
                // here.
                this.helper.shareImageToWeibo(this.loadingDialog);
            }
        });
    }

    @Override
    public void fail() {
        this.helper.dismissDialog(this.loadingDialog);
    }
}
