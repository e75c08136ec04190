package com.lorrofen.flow.share;

import com.lorrofen.flow.download2.LoadCallback;
import com.lorrofen.flow.commonui.widget.LoadingDialog;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;
import com.lorrofen.flow.tool.utils.FeedToolUtils;

/**
 * Load callback for the QQ share flow: after loading succeeds it resolves the share URL and
 * continues with the captured QQ share kind, the second result string and the share user.
 */
class FeedShareHelperClosure8 extends LoadCallback.EmptyLoadCallback {
    final FeedShareHelper this$0;
    final QQShareUtils.Share val$share;
    final LoadingDialog val$loadingDialog;
    final FeedShareResponse.ShareUserBean val$shareUser;

    FeedShareHelperClosure8(FeedShareHelper helper, LoadingDialog loadingDialog, QQShareUtils.Share share, FeedShareResponse.ShareUserBean shareUserBean) {
        this.this$0 = helper;
        this.val$loadingDialog = loadingDialog;
        this.val$share = share;
        this.val$shareUser = shareUserBean;
    }

    @Override
    public void success(String str1, String str2) {
        FeedToolUtils.getShareUrl(this.this$0.shareModel.getVideoPath(), this.this$0.feedId, this.this$0.nickId, shareUrl -> {
            // When the URL check returns true the QQ share is skipped entirely.
            if (!this.this$0.dismissIfEmpty(shareUrl, this.val$loadingDialog)) {
                this.this$0.shareWithMask(this.val$share, str2, this.val$shareUser, this.val$loadingDialog);
            }
        });
    }

    @Override
    public void fail() {
        this.this$0.dismissDialog(this.val$loadingDialog);
    }
}
