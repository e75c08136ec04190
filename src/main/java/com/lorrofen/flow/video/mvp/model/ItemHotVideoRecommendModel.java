/*
 * Comment-list entry for a recommended video under a hot video. It holds an immutable feed entity
 * and page type plus a tracker attached later. isEmptyFollow is always false because the single
 * constructor sets it that way. Implementing FeedIdProvider lets FeedRemovalListener find and drop
 * this entry by the feed's id.
 */
package com.lorrofen.flow.video.mvp.model;

import com.lorrofen.flow.comment.mvp.model.BaseCommentDataModel;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.FeedRemovalListener;
import com.lorrofen.flow.statistics.FeedExposureTracker;

public class ItemHotVideoRecommendModel extends BaseCommentDataModel implements FeedRemovalListener.FeedIdProvider {
    private final ItemFeedDataEntity feed;
    private final boolean isEmptyFollow;
    private final FeedPageType feedPageType;
    /**
     * Stays null until setStatisticsHelper is called.
     */
    private FeedExposureTracker statisticsHelper;

    public ItemFeedDataEntity getFeed() {
        return feed;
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


    public ItemHotVideoRecommendModel(FeedPageType feedPageType, ItemFeedDataEntity feed) {
        super(4); // item type of this comment list entry
        this.feed = feed;
        this.feedPageType = feedPageType;
        this.isEmptyFollow = false;
    }

    @Override
    public String feedId() {
        // Guards against a null feed by returning an empty string, so callers always get a String
        // object or getFeedId's own result.
        return feed != null ? feed.getFeedId() : "";
    }
}
