/*
 * Opens the comment page for a feed item when the detail list reports an item action. Along with
 * the item it passes whether the item's author is the current user, the feed's exposure statistics
 * and the fragment's channel id.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.FeedItemListener;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.comment.activity.CommentPageActivity;

/**
 * Feed详情回调监听器
 */
final class FeedDetailFeedListener implements FeedItemListener {
    
    private final FeedDetailListPageFragment fragment;
    
    private FeedDetailFeedListener(FeedDetailListPageFragment fragment) {
        this.fragment = fragment;
    }
    
    public static FeedItemListener create(FeedDetailListPageFragment fragment) {
        return new FeedDetailFeedListener(fragment);
    }
    
    @Override
    public void onItemAction(ItemFeedDataEntity entity, boolean isFollowing, FeedPageType pageType) {
        // Forwards the entity, the boolean flag and the page type to the fragment's accessor
        // unchanged.
        boolean isSelf = ProfileHelper.isSelf(entity.getUserId());
        // The item's own feed id keys the exposure statistics lookup, so the statistics passed on
        // belong to this entity.
        String feedId = entity.getFeedId();
        // isFollowing goes right after the entity and the computed isSelf goes after the page
        // type, so swapping the two would change which flag the comment page reads as which.
        CommentPageActivity.start(fragment, entity, isFollowing, pageType, isSelf, false,
                fragment.feedExposureStatistics.getStatisticsData(feedId), fragment.channelId);
    }
}
