package com.lorrofen.flow.share;

import com.lorrofen.flow.download2.LoadCallback;
import com.lorrofen.flow.commonui.widget.LoadingDialog;
import com.lorrofen.flow.tool.utils.FeedToolUtils;

/**
 * Load callback for a share flow that needs no extra arguments: resolve the share URL, then
 * continue with only the loading dialog.
 */
class FeedShareHelperClosure12 extends LoadCallback.EmptyLoadCallback {
    final FeedShareHelper this$0;
    final LoadingDialog val$loadingDialog;

    FeedShareHelperClosure12(FeedShareHelper helper, LoadingDialog loadingDialog) {
        this.this$0 = helper;
        this.val$loadingDialog = loadingDialog;
    }

    @Override
    public void success(String str1, String str2) {
        FeedToolUtils.getShareUrl(this.this$0.shareModel.getVideoPath(), this.this$0.feedId, this.this$0.nickId, shareUrl -> {
            // A true result from the URL check stops the flow before the follow-up step.
            if (!this.this$0.dismissIfEmpty(shareUrl, this.val$loadingDialog)) {
                this.this$0.dispatchDialog(this.val$loadingDialog);
            }
        });
    }

    @Override
    public void fail() {
        this.this$0.dismissDialog(this.val$loadingDialog);
    }
}
