/*
 * Comment-list entry carrying the info block of a hot video: the feed entity, its page type, an
 * exposure tracker and a flag for whether recommendations are present. The feed can be replaced
 * through setItemFeed. feedId always reads the current feed, so a swap changes the id
 * FeedRemovalListener sees for this item.
 */
package com.lorrofen.flow.video.mvp.model;

import com.lorrofen.flow.comment.mvp.model.BaseCommentDataModel;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.FeedRemovalListener;
import com.lorrofen.flow.statistics.FeedExposureTracker;

public class ItemHotVideoInfoModel extends BaseCommentDataModel implements FeedRemovalListener.FeedIdProvider {
    private final FeedPageType feedPageType;
    /**
     * Always false, since the only constructor sets it that way.
     */
    private final boolean isEmptyFollow;
    /**
     * Not final, unlike in the feed content models, because setItemFeed may replace it.
     */
    private ItemFeedDataEntity itemFeed;
    private FeedExposureTracker statisticsHelper;
    /**
     * False until setHasRecommend(true) is called.
     */
    private boolean hasRecommend;

    public void setItemFeed(ItemFeedDataEntity itemFeed) {
        this.itemFeed = itemFeed;
    }

    public ItemFeedDataEntity getItemFeed() {
        return itemFeed;
    }


    public boolean isEmptyFollow() {
        return isEmptyFollow;
    }


    public FeedPageType getFeedPageType() {
        return feedPageType;
    }


    public void setStatisticsHelper(FeedExposureTracker statisticsHelper) {
        this.statisticsHelper = statisticsHelper;
    }

    public FeedExposureTracker getStatisticsHelper() {
        return statisticsHelper;
    }

    public void setHasRecommend(boolean hasRecommend) {
        this.hasRecommend = hasRecommend;
    }

    public boolean isHasRecommend() {
        return hasRecommend;
    }

    public ItemHotVideoInfoModel(FeedPageType feedPageType, ItemFeedDataEntity itemFeed) {
        super(5); // item type of this comment list entry
        this.itemFeed = itemFeed;
        this.feedPageType = feedPageType;
        this.isEmptyFollow = false;
    }

    @Override
    public String feedId() {
        // Empty string when itemFeed is null, otherwise that feed's id, read at call time.
        return itemFeed != null ? itemFeed.getFeedId() : "";
    }
}
