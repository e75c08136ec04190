/*
 * Holds one feed entity as an interactive short-video list item, tagged
 * FEED_INTERACTION_VIDEO_CONTENT through FeedDataModel. The entity, page type and isEmptyFollow
 * flag are fixed at construction. The exposure tracker and the text expansion state are mutable
 * and are set by whatever binds the item to a view. feedId supplies the id FeedRemovalListener
 * matches on.
 */
package com.lorrofen.flow.video.mvp.model;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.FeedRemovalListener;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.statistics.FeedExposureTracker;

/**
 * 带交互的短视频数据
 */
public class ItemFeedInteractionVideoContentModel extends FeedDataModel implements FeedRemovalListener.FeedIdProvider {
    private final ItemFeedDataEntity itemFeedData;
    private final boolean isEmptyFollow;
    private final FeedPageType feedPageType;
    private FeedExposureTracker statisticsHelper;
    /**
     * Starts at 0 until setExpandState is called; any int is stored as given without a range
     * check, so callers decide what each value means.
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


    public void setStatisticsHelper(FeedExposureTracker statisticsHelper) {
        this.statisticsHelper = statisticsHelper;
    }

    public FeedExposureTracker getStatisticsHelper() {
        return statisticsHelper;
    }

    public int getExpandState() {
        return expandState;
    }

    public void setExpandState(int expandState) {
        this.expandState = expandState;
    }

    /**
     * Same as the three-argument constructor called with isEmptyFollow false.
     */
    public ItemFeedInteractionVideoContentModel(FeedPageType feedPageType, ItemFeedDataEntity itemFeedData) {
        super(FeedDataType.FEED_INTERACTION_VIDEO_CONTENT);
        this.itemFeedData = itemFeedData;
        this.feedPageType = feedPageType;
        this.isEmptyFollow = false;
    }
    public ItemFeedInteractionVideoContentModel(FeedPageType feedPageType, ItemFeedDataEntity itemFeedData, boolean isEmptyFollow) {
        super(FeedDataType.FEED_INTERACTION_VIDEO_CONTENT);
        this.itemFeedData = itemFeedData;
        this.isEmptyFollow = isEmptyFollow;
        this.feedPageType = feedPageType;
    }

    @Override
    public String feedId() {
        // A null entity yields an empty string, so removal matching never dereferences it;
        // getFeedId's own result, even null, is returned as is.
        return itemFeedData != null ? itemFeedData.getFeedId() : "";
    }
}
