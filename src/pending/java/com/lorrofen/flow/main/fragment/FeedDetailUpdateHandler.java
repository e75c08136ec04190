/*
 * Opens the comment page with text for a feed item. It also passes whether the item's author is
 * the current user, the item's exposure statistics and the fragment's channel id.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.comment.activity.CommentPageActivity;

/**
 * Feed更新处理器
 */
final class FeedDetailUpdateHandler implements rx.functions.Action4<ItemFeedDataEntity, String, Boolean, FeedPageType> {
    
    private final FeedDetailListPageFragment fragment;
    
    private FeedDetailUpdateHandler(FeedDetailListPageFragment fragment) {
        this.fragment = fragment;
    }
    
    public static rx.functions.Action4<ItemFeedDataEntity, String, Boolean, FeedPageType> create(FeedDetailListPageFragment fragment) {
        return new FeedDetailUpdateHandler(fragment);
    }
    
    @Override
    public void call(ItemFeedDataEntity item, String feedId, Boolean pageType, FeedPageType data) {
        // The Boolean and FeedPageType parameters are passed positionally, so the accessor gets
        // them in declaration order whatever their names say.
        boolean isSelf = ProfileHelper.isSelf(item.getUserId());
        // The statistics are keyed by the item's own feed id, not by the String parameter named
        // feedId.
        String statisticsData = fragment.feedExposureStatistics.getStatisticsData(item.getFeedId());
        // Here the String parameter comes before the item, unlike the entity-first order of start
        // in FeedDetailFeedListener.
        CommentPageActivity.startWithText(fragment, feedId, item, pageType, data, isSelf, false,
                statisticsData, fragment.channelId);
    }
}
