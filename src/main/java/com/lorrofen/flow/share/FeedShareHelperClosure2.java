package com.lorrofen.flow.share;

import com.lorrofen.flow.download2.LoadCallback;
import com.lorrofen.flow.commonui.widget.LoadingDialog;
import com.lorrofen.flow.data.model.main.response.FeedShareResponse;

/**
 * Weibo web share callback that only overrides success; failure keeps the DefaultLoadCallback
 * behaviour.
 */
class FeedShareHelperClosure2 extends LoadCallback.DefaultLoadCallback {
    final FeedShareHelper this$0;
    final LoadingDialog val$loadingDialog;
    final FeedShareResponse.ShareUserBean val$shareUser;

    FeedShareHelperClosure2(FeedShareHelper helper, FeedShareResponse.ShareUserBean shareUserBean, LoadingDialog loadingDialog) {
        this.this$0 = helper;
        this.val$shareUser = shareUserBean;
        this.val$loadingDialog = loadingDialog;
    }

    @Override
    public void success(String str) {
        // The token request yields the image path, which is stored on the helper before sharing so
        // the share reads the same field.
        this.this$0.loadMaskedImageWithPath(str, this.val$shareUser, sharePath -> {
            this.this$0.shareImagePath = sharePath;
            // The Weibo callback result is ignored; any outcome just hands the loading dialog back
            // to the helper.
            WeiboShareHelper.getInstance().setCallback(result -> this.this$0.dismissDialog(this.val$loadingDialog))
                    .shareWeiboWeb(this.this$0.getActivity(), this.this$0.shareImagePath, this.val$shareUser.getShareTitle(), this.val$shareUser.getDescription());
        });
    }
}
