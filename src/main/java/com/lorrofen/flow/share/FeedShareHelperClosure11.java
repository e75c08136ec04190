package com.lorrofen.flow.share;

import com.lorrofen.flow.download2.LoadCallback;
import com.lorrofen.flow.commonui.widget.LoadingDialog;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;
import com.lorrofen.flow.tool.utils.FeedToolUtils;

/**
 * Load callback that, once loading succeeds, resolves the share URL and then continues the share
 * with the display flag, second result string and share user; on failure it hands the loading
 * dialog back to the helper.
 */
class FeedShareHelperClosure11 extends LoadCallback.EmptyLoadCallback {
    final FeedShareHelper this$0;
    final boolean val$display;

    final LoadingDialog val$loadingDialog;
    final FeedShareResponse.ShareUserBean val$shareUser;

    FeedShareHelperClosure11(FeedShareHelper helper, LoadingDialog loadingDialog, boolean z, FeedShareResponse.ShareUserBean shareUserBean) {
        this.this$0 = helper;
        this.val$loadingDialog = loadingDialog;
        this.val$display = z;
        this.val$shareUser = shareUserBean;
    }

    @Override
    public void success(String str1, String str2) {
        // The share URL is built from the helper's current shareModel, feedId and nickId, read
        // when success runs rather than when the callback was created.
        FeedToolUtils.getShareUrl(this.this$0.shareModel.getVideoPath(), this.this$0.feedId, this.this$0.nickId, shareUrl -> {
            // Only continue when the helper's URL check returns false; a true result ends the flow
            // here.
            if (!this.this$0.dismissIfEmpty(shareUrl, this.val$loadingDialog)) {
                this.this$0.shareWithFlag(this.val$display, str2, this.val$shareUser, this.val$loadingDialog);
            }
        });
    }

    @Override
    public void fail() {
     this.this$0.dismissDialog(this.val$loadingDialog);
 }
}
