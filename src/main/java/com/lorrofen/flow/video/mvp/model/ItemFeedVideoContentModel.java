/*
 * Holds one feed entity as the main short-video content item of a feed list, tagged
 * FEED_VIDEO_CONTENT through FeedDataModel. The entity, page type and isEmptyFollow flag are final
 * and set by one of two constructors. The tracker and the expansion state can change while the
 * item lives in the list. Implementing FeedIdProvider lets FeedRemovalListener find it by feed id.
 */
package com.lorrofen.flow.video.mvp.model;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.FeedRemovalListener;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.statistics.FeedExposureTracker;

/**
 * Feed 短视频 主要部分内容
 */
public class ItemFeedVideoContentModel extends FeedDataModel implements FeedRemovalListener.FeedIdProvider {
    private final ItemFeedDataEntity itemFeedData;
    private final boolean isEmptyFollow;
    private final FeedPageType feedPageType;
    private FeedExposureTracker statisticsHelper;
    /**
     * Defaults to 0 and accepts any int through setExpandState, so a recycled view can restore
     * whatever state the binder stored here last.
     */
    private int expandState; //文字是否展开的状态

    public ItemFeedDataEntity getItemFeedData() {
        return itemFeedData;
    }


    public boolean isEmptyFollow() {
        return isEmptyFollow;
    }


    public FeedPageType getFeedPageType() {
        return feedPageType;
    }


    public FeedExposureTracker getStatisticsHelper() {
        return statisticsHelper;
    }

    public void setStatisticsHelper(FeedExposureTracker statisticsHelper) {
        this.statisticsHelper = statisticsHelper;
    }

    public int getExpandState() {
        return expandState;
    }

    public void setExpandState(int expandState) {
        this.expandState = expandState;
    }

    /**
     * Equivalent to passing false as isEmptyFollow to the other constructor.
     */
    public ItemFeedVideoContentModel(FeedPageType feedPageType, ItemFeedDataEntity itemFeedData) {
        super(FeedDataType.FEED_VIDEO_CONTENT);
        this.itemFeedData = itemFeedData;
        this.feedPageType = feedPageType;
        this.isEmptyFollow = false;
    }

    public ItemFeedVideoContentModel(FeedPageType feedPageType, ItemFeedDataEntity itemFeedData, boolean isEmptyFollow) {
        super(FeedDataType.FEED_VIDEO_CONTENT);
        this.itemFeedData = itemFeedData;
        this.isEmptyFollow = isEmptyFollow;
        this.feedPageType = feedPageType;
    }

    @Override
    public String feedId() {
        // Falls back to an empty string when itemFeedData is null; otherwise the entity's id is
        // returned unchanged, including null.
        return itemFeedData != null ? itemFeedData.getFeedId() : "";
    }
}
