/*
 * Turns an item action in the stagger feed into a comment page launch. It adds whether the feed's
 * author is the current user, the exposure id tracked for that feed, and the fragment's channel
 * id.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.FeedItemListener;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.comment.activity.CommentPageActivity;

/**
 * Feed详情瀑布流回调监听器
 */
final class FeedDetailStaggerFeedListener implements FeedItemListener {
    
    private final FeedDetailStaggerPageFragment fragment;
    
    private FeedDetailStaggerFeedListener(FeedDetailStaggerPageFragment fragment) {
        this.fragment = fragment;
    }
    
    public static FeedItemListener create(FeedDetailStaggerPageFragment fragment) {
        return new FeedDetailStaggerFeedListener(fragment);
    }
    
    @Override
    public void onItemAction(ItemFeedDataEntity entity, boolean isFollowing, FeedPageType pageType) {
        // True only when ProfileHelper reports the item's user id as the current user.
        boolean isSelf = ProfileHelper.isCurrentUser(entity.getUserId());
        String feedId = entity.getFeedId();
        // isFollowing and pageType pass through unchanged. The exposure id is looked up by feed id
        // at call time, and the literal false is forwarded as given.
        CommentPageActivity.start(fragment, entity, isFollowing, pageType, isSelf, false, fragment.exposureTracker.getExposureEid(feedId), fragment.channelId);
    }
}
