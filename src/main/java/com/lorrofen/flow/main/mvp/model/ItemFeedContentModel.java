/*
 * Feed row of type FEED_CONTENT that holds one feed entity and mutable view state kept on the
 * model: last pager position, left visible position, indicator offset, expand state and whether
 * effects are stopped. The scheme and exposure tracker are set later through setters. Construction
 * also copies the entity's current photo display index into its outside-exposure index, so the
 * shared entity itself is changed.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.commonui.image.type.OfflineType;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.FeedRemovalListener;
import com.lorrofen.flow.statistics.FeedExposureTracker;

public class ItemFeedContentModel extends FeedDataModel implements FeedRemovalListener.FeedIdProvider {

    private final ItemFeedDataEntity itemFeedData;
    private OfflineType offlineType;
    private FeedPageType feedPageType;
    // 空的关注状态
    private boolean isEmptyFollow;
    private String scheme;
    /**
     * Explicitly reset to false in the constructor, so each new row starts with effects enabled.
     */
    private boolean stopEffect;

    /**
     * This field and the three below it start at zero and change only through their setters.
     */
    private int lastPagerPosition;
    private int leftFeedVisiblePosition;
    private float feedIndicatorOffset;
    private int expandState;
    //feed流页面统计工具
    private FeedExposureTracker statisticsHelper;

    public ItemFeedDataEntity getItemFeedData() {
        return itemFeedData;
    }

    public OfflineType getOfflineType() {
        return offlineType;
    }

    public FeedPageType getFeedPageType() {
        return feedPageType;
    }

    public boolean isEmptyFollow() {
        return isEmptyFollow;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public boolean isStopEffect() {
        return stopEffect;
    }

    public void setStopEffect(boolean stopEffect) {
        this.stopEffect = stopEffect;
    }

    public FeedExposureTracker getStatisticsHelper() {
        return statisticsHelper;
    }

    public void setStatisticsHelper(FeedExposureTracker statisticsHelper) {
        this.statisticsHelper = statisticsHelper;
    }

    public int getLastPagerPosition() {
        return lastPagerPosition;
    }

    public void setLastPagerPosition(int lastPagerPosition) {
        this.lastPagerPosition = lastPagerPosition;
    }

    public int getLeftFeedVisiblePosition() {
        return leftFeedVisiblePosition;
    }

    public void setLeftFeedVisiblePosition(int leftFeedVisiblePosition) {
        this.leftFeedVisiblePosition = leftFeedVisiblePosition;
    }

    public float getFeedIndicatorOffset() {
        return feedIndicatorOffset;
    }

    public void setFeedIndicatorOffset(float feedIndicatorOffset) {
        this.feedIndicatorOffset = feedIndicatorOffset;
    }

    public int getExpandState() {
        return expandState;
    }

    public void setExpandState(int expandState) {
        this.expandState = expandState;
    }

    /**
     * itemFeedData is dereferenced after the fields are assigned, to sync the exposure index, so
     * it must not be null; passing null throws NullPointerException.
     */
    public ItemFeedContentModel(ItemFeedDataEntity itemFeedData, FeedPageType feedPageType, OfflineType offlineType, boolean isEmptyFollow) {
        super(FeedDataType.FEED_CONTENT);
        this.itemFeedData = itemFeedData;
        this.offlineType = offlineType;
        this.feedPageType = feedPageType;
        this.isEmptyFollow = isEmptyFollow;
        this.stopEffect = false;

        //外部曝光的图片索引与当前图片索引同步
        itemFeedData.setOutsideExposureFeedPhotoDisIndex(itemFeedData.getFeedPhotoDisIndex());
    }

    @Override
    public String feedId() {
        // Falls back to an empty string when the entity is null.
        return itemFeedData != null ? itemFeedData.getFeedId() : "";
    }
}
