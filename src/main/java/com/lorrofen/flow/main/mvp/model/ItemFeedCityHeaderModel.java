/*
 * Feed row of type FEED_CITY_HEADER that wraps one feed entity with its offline image type, page
 * type and follow status, all fixed at construction. Recommended-user data and an exposure tracker
 * are attached afterwards through setters, so they stay null until a caller sets them. The row
 * exposes its feed's id through FeedRemovalListener.FeedIdProvider.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.commonui.image.type.OfflineType;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.FeedRemovalListener;
import com.lorrofen.flow.main.helper.FollowMoreUserHelper;
import com.lorrofen.flow.statistics.FeedExposureTracker;

public class ItemFeedCityHeaderModel extends FeedDataModel implements FeedRemovalListener.FeedIdProvider {

    private final ItemFeedDataEntity itemFeedData;
    private OfflineType offlineType;
    private final FeedPageType feedPageType;
    //推荐用户数据
    private FollowMoreUserHelper.RecommendUserListBean recommendUserData;
    // 关注状态
    private int followType;
    // 统计工具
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

    public FollowMoreUserHelper.RecommendUserListBean getRecommendUserData() {
        return recommendUserData;
    }

    public void setRecommendUserData(FollowMoreUserHelper.RecommendUserListBean recommendUserData) {
        this.recommendUserData = recommendUserData;
    }

    public FeedExposureTracker getStatisticsHelper() {
        return statisticsHelper;
    }

    public void setStatisticsHelper(FeedExposureTracker statisticsHelper) {
        this.statisticsHelper = statisticsHelper;
    }

    public int getFollowType() {
        return followType;
    }

    public ItemFeedCityHeaderModel(ItemFeedDataEntity itemFeedData, OfflineType offlineType,
                                   FeedPageType feedPageType, int followType) {
        super(FeedDataType.FEED_CITY_HEADER);
        this.itemFeedData = itemFeedData;
        this.offlineType = offlineType;
        this.feedPageType = feedPageType;
        this.followType = followType;
    }

    @Override
    public String feedId() {
        // Falls back to an empty string rather than null when no feed entity was given.
        return itemFeedData != null ? itemFeedData.getFeedId() : "";
    }
}
