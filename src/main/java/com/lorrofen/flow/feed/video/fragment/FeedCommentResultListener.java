/*
 * Forwards a send-comment event to the commentHelper of FeedVideoCommentAndLikeFragment and adds
 * the key captured at creation, while the content, counts, items and both page-type values pass
 * through unchanged.
 */
package com.lorrofen.flow.feed.video.fragment;

import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.OnSendFeedListener;

import java.util.List;

final class FeedCommentResultListener implements OnSendFeedListener {
    private final FeedVideoCommentAndLikeFragment fragment;
    private final String key;

    private FeedCommentResultListener(FeedVideoCommentAndLikeFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    public static OnSendFeedListener create(FeedVideoCommentAndLikeFragment fragment, String key) {
        return new FeedCommentResultListener(fragment, key);
    }

    @Override
    public void onSendFeed(String content, long totalLikeCount, long totalCommentCount, List items, int pageType, FeedPageType pageTypeEnum) {
        // commentHelper is read on each send, not captured, so it must be non-null by the first
        // send, and the first argument from this path is always null.
        fragment.commentHelper.sendComment(null, content, totalLikeCount, totalCommentCount, items, key, pageType, pageTypeEnum);
    }
}
