package com.lorrofen.flow.share;

import android.app.Activity;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.listener.FeedRemovalListener;

import lombok.Builder;

import rx.functions.Action1;
import rx.functions.Action2;

/**
 * Opens the feed share sheet for a video feed from its parameters, the same way the picture feed
 * does: a FeedShareHelper built from the feed, shown by a ShareController.
 */
public class ShareHelper {

    private static final ShareHelper INSTANCE = new ShareHelper();

    private ShareHelper() {
    }

    public static ShareHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The feed, its ids and flags come from feedData; shareFilter receives the private-state
     * changes and feedRemovalListener the delete, as in ShareController.showShareDialog.
     */
    public void share(Activity activity, ShareParams params) {
        FeedShareHelper.Builder builder = FeedShareHelper.createBuilder(activity, params.feedData);
        builder.setOnShareCallback(params.onShareSuccess);
        builder.setFeedExtra(params.exposureEid);
        builder.setOnTextCallback(params.actionCallback);
        builder.setShareCount(params.pageType);
        builder.setShareFlags(params.feedData.getFeedType());
        builder.setShareTag(params.source);
        ShareController.newInstance().showShareDialog(params.shareFilter, builder.build(), params.feedRemovalListener);
    }

    @Builder
    public static class ShareParams {
        private final Activity activity;
        private final ItemFeedDataEntity feedData;
        private final String feedId;
        private final long userId;
        private final Action2<String, Boolean> shareFilter;
        private final boolean privateShow;
        private final FeedRemovalListener feedRemovalListener;
        private final ShareContent shareContent;
        private final boolean forbidDownload;
        private final String exposureEid;
        private final Action1<String> actionCallback;
        private final String source;
        private final int pageType;
        private final Action1<Void> onShareSuccess;
    }

    /**
     * The text that goes with the shared feed.
     */
    public static class ShareContent {
        private final String content;

        public ShareContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }
}
