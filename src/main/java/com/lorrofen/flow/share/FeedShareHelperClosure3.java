package com.lorrofen.flow.share;

import com.lorrofen.flow.download2.LoadCallback;
import com.lorrofen.flow.commonui.widget.LoadingDialog;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;

/**
 * Same Weibo web share flow as the other Weibo callback, but a failed load also hands the loading
 * dialog back to the helper, so the dialog is not left open.
 */
class FeedShareHelperClosure3 extends LoadCallback.DefaultLoadCallback {
    final FeedShareHelper this$0;
    final LoadingDialog val$loadingDialog;
    final FeedShareResponse.ShareUserBean val$shareUser;

    FeedShareHelperClosure3(FeedShareHelper helper, FeedShareResponse.ShareUserBean shareUserBean, LoadingDialog loadingDialog) {
        this.this$0 = helper;
        this.val$shareUser = shareUserBean;
        this.val$loadingDialog = loadingDialog;
    }

    @Override
    public void success(String str) {
        this.this$0.loadMaskedImageWithPath(str, this.val$shareUser, sharePath -> {
            this.this$0.shareImagePath = sharePath;
            // Title and description come from the captured share user, while the image path is
            // read back from the helper field set just above.
            WeiboShareHelper.getInstance().setCallback(result -> this.this$0.dismissDialog(this.val$loadingDialog))
                    .shareWeiboWeb(this.this$0.getActivity(), this.this$0.shareImagePath, this.val$shareUser.getShareTitle(), this.val$shareUser.getDescription());
        });
    }

    @Override
    public void fail() {
        this.this$0.dismissDialog(this.val$loadingDialog);
    }
}
