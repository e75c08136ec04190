/*
 * Wraps one feed entity as a long-video feed list item, tagged FEED_LONG_VIDEO through
 * FeedDataModel, and keeps the page type it was built for. The only constructor fixes
 * isEmptyFollow to false. The exposure tracker is attached afterwards through setStatisticsHelper.
 * feedId lets FeedRemovalListener match this item by id.
 */
package com.lorrofen.flow.video.mvp.model;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.FeedRemovalListener;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.statistics.FeedExposureTracker;

public class ItemFeedHotVideoContentModel extends FeedDataModel implements FeedRemovalListener.FeedIdProvider {
    private final ItemFeedDataEntity feed;
    private final boolean isEmptyFollow;
    private final FeedPageType feedPageType;
    /**
     * Null until setStatisticsHelper is called, so readers must allow for a missing tracker.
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

    public ItemFeedHotVideoContentModel(FeedPageType feedPageType, ItemFeedDataEntity feed) {
        super(FeedDataType.FEED_LONG_VIDEO);
        this.feed = feed;
        this.feedPageType = feedPageType;
        this.isEmptyFollow = false;
    }

    @Override
    public String feedId() {
        // Returns an empty string instead of dereferencing a null feed; a null coming from
        // getFeedId itself is passed through unchanged.
        return feed != null ? feed.getFeedId() : "";
    }
}
