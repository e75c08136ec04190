/*
 * Header row of type FEED_HEADER for one feed, holding the entity, offline image type, page type
 * and empty-follow flag from construction. State set later includes the statistic bean, collected
 * flag, exposure tracker, recommended-user data, recommend channel and whether to show the
 * collection button. Those later fields stay null, false or 0 until their setters are called, and
 * feedId reports the entity's id or an empty string when the entity is null.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.commonui.image.type.OfflineType;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.FeedRemovalListener;
import com.lorrofen.flow.main.helper.FollowMoreUserHelper;
import com.lorrofen.flow.statistics.FeedExposureTracker;
import com.lorrofen.flow.statistics.StatisticBean;

public class ItemFeedHeaderModel extends FeedDataModel implements FeedRemovalListener.FeedIdProvider {

    private final ItemFeedDataEntity itemFeedData;
    private OfflineType offlineType;
    private FeedPageType feedPageType;
    private StatisticBean statisticBean;
    /**
     * Set only by the constructor; this model has no setter for it, unlike the footer model.
     */
    private boolean isEmptyFollow;
    //用户收藏状态
    private boolean feedCollected;
    //feed流页面统计工具
    private FeedExposureTracker statisticsHelper;
    //推荐用户数据
    private FollowMoreUserHelper.RecommendUserListBean recommendUserData;
    //推荐频道
    private int recommendChannel;
    //判断是否要显示作品收藏状态
    private boolean shouldShowCollectionButton;

    public ItemFeedDataEntity getItemFeedData() {
        return itemFeedData;
    }

    public StatisticBean getStatisticBean() {
        return statisticBean;
    }

    public boolean isEmptyFollow() {
        return isEmptyFollow;
    }

    public OfflineType getOfflineType() {
        return offlineType;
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

    public FollowMoreUserHelper.RecommendUserListBean getRecommendUserData() {
        return recommendUserData;
    }

    public void setRecommendUserData(FollowMoreUserHelper.RecommendUserListBean recommendUserData) {
        this.recommendUserData = recommendUserData;
    }

    public int getRecommendChannel() {
        return recommendChannel;
    }

    public void setRecommendChannel(int recommendChannel) {
        this.recommendChannel = recommendChannel;
    }

    /**
     * Returns the same field as shouldShowCollectionButton() below; both read the value set by
     * setShouldShowCollectionButton.
     */
    public boolean isShouldShowCollectionButton() {
        return shouldShowCollectionButton;
    }

    public void setShouldShowCollectionButton(boolean shouldShowCollectionButton) {
        this.shouldShowCollectionButton = shouldShowCollectionButton;
    }

    public boolean isFeedCollected() {
        return feedCollected;
    }

    public void setFeedCollected(boolean feedCollected) {
        this.feedCollected = feedCollected;
    }

    public ItemFeedHeaderModel(ItemFeedDataEntity itemFeedData, boolean isEmptyFollow, OfflineType offlineType, FeedPageType feedPageType) {
        super(FeedDataType.FEED_HEADER);
        this.itemFeedData = itemFeedData;
        this.isEmptyFollow = isEmptyFollow;
        this.offlineType = offlineType;
        this.feedPageType = feedPageType;
    }

    public void setStatisticBean(StatisticBean statisticBean) {
        this.statisticBean = statisticBean;
    }

    @Override
    public String feedId() {
        return itemFeedData != null ? itemFeedData.getFeedId() : "";
    }

    /**
     * Same value as isShouldShowCollectionButton(), so either accessor can be used.
     */
    public boolean shouldShowCollectionButton(){
        return shouldShowCollectionButton;
    }
}
