/*
 * Decides whether a placeholder for the follow-guide recommendation goes into a newly loaded page
 * of feeds, based on where the recommendation time falls among the feeds' created times.
 * updateRecommend falls back to the copy cached in shared preferences, stores the result in both
 * the cache and the recommend field, and then takes the pull-to-refresh path or the load-more
 * path. Both paths insert a fake entity before the first feed that is not newer than the
 * recommendation time. appendGuideRecommend later reads the same field to add the real
 * recommendation model, so updateRecommend must run first.
 */
package com.lorrofen.flow.main.helper;

import android.support.annotation.NonNull;
import android.util.Log;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.FeedDataListResponse.HomeFollowGuideRecommend;
import com.lorrofen.flow.data.persistence.provider.FollowGuideRecommendDataProvider;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedFooterModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedGuideRecommendModel;

import java.util.List;

public class FollowGuideRecommendHelper {

    private final FollowGuideRecommendDataProvider dataProvider;
    private HomeFollowGuideRecommend recommend;

    /**
     * Takes the cache provider from the application's shared-preference provider; the constructor
     * is package-private.
     */
    FollowGuideRecommendHelper() {
        dataProvider = FlowApplication.getSharedPreferenceProvider().getFollowGuideRecommendDataProvider();
    }

    public void updateRecommend(boolean isRefresh, boolean isFullRefresh, FeedDetailListAdapter feedDetailListAdapter, List<ItemFeedDataEntity> itemFeedDataList,
                                HomeFollowGuideRecommend guideRecommend) {

        // A full refresh returns before touching the cache or the stored recommendation.
        if (isFullRefresh) {
            return;
        }

        // 检查是否要插item，没有数据时使用本地缓存
        if (guideRecommend == null || ObjectUtils.isEmpty(guideRecommend.getFeeds())) {
            guideRecommend = dataProvider.getHomeFollowGuideRecommend();
        }
        // If neither the response nor the cache has feeds, nothing is stored or inserted.
        if (guideRecommend == null || ObjectUtils.isEmpty(guideRecommend.getFeeds())) return;

        this.recommend = guideRecommend;
        // Persisting the recommendation lets a later response without one fall back to it.
        dataProvider.setHomeFollowGuideRecommend(guideRecommend);
        dataProvider.saveData();

        // 下拉刷新：新数据跨过关注推荐时间时，在合适位置插入推荐
        if (isRefresh) {
            insertGuideRecommend(itemFeedDataList, guideRecommend);
            return;
        }


        insertGuideRecommendIfNeeded(guideRecommend.getRecoTime(), itemFeedDataList, feedDetailListAdapter);
    }

    /**
     * 下拉刷新时，根据关注推荐的时间决定是否插入以及插入位置
     */
    private void insertGuideRecommend(List<ItemFeedDataEntity> itemFeedDataList, HomeFollowGuideRecommend homeFollowGuideRecommend) {
        // Treats the list as newest first: if even the last feed is newer than recoTime, the
        // boundary is not in this page, and if the first is already not newer, the whole page is
        // past it.
        if (CollectionUtils.getLast(itemFeedDataList).getCreatedTime() > homeFollowGuideRecommend.getRecoTime()) {
            Log.d("xyz_FeedGuideRecommend", "全是最新的数据: ");
            return;
        }

        if (CollectionUtils.getFirst(itemFeedDataList).getCreatedTime() <= homeFollowGuideRecommend.getRecoTime()) {
            Log.d("xyz_FeedGuideRecommend", "全是看过的: ");
            return;
        }

        Log.d("xyz_FeedGuideRecommend", "addFakeItemFeedGuideRecommendModel: 应该放入指定位置");
        insertFakeGuideAt(itemFeedDataList, homeFollowGuideRecommend.getRecoTime());
    }

    /**
     * 上拉加载更多, 加载成功后，看数据是否越过 关注推荐的时间轴。是，就需要插入
     */
    private void insertGuideRecommendIfNeeded(long recoTime,
                                              List<ItemFeedDataEntity> itemFeedDataList,
                                              FeedDetailListAdapter feedDetailListAdapter) {
        // Load-more inserts at most once, so a recommendation item already in the adapter stops
        // it.
        if (hasGuideRecommend(feedDetailListAdapter)) return;

        // 已加载的数据中已有不晚于推荐时间的 feed 时不再插入
        List<FeedDataModel> adapterList = feedDetailListAdapter.getData();
        for (int i = 0; i < adapterList.size(); i++) {
            FeedDataModel oldFeedDataModel = adapterList.get(i);
            if (oldFeedDataModel.getFeedDataType() == FeedDataModel.FeedDataType.FEED_FOOTER) {
                // Footer models carry the created time of their feed; a loaded feed that is not
                // newer than recoTime means the boundary was already passed in earlier pages.
                long oldFeedCreatedTime = ((ItemFeedFooterModel) oldFeedDataModel).getItemFeedData().getCreatedTime();
                if (recoTime >= oldFeedCreatedTime) {
                    return;
                }
            }
        }

        if (CollectionUtils.getLast(itemFeedDataList).getCreatedTime() > recommend.getRecoTime()) {
            Log.d("xyz_FeedGuideRecommend", "全是最新的数据: ");
            return;
        }

        insertFakeGuideAt(itemFeedDataList, recommend.getRecoTime());
    }

    private void insertFakeGuideAt(List<ItemFeedDataEntity> itemFeedDataList, long homeFollowGuideRecommendCreatedTime) {
        int newFeedSize = itemFeedDataList.size();
        // Example: for created times [300, 200, 100] and time 250, index 1 is the first with 250
        // >= createdTime, giving [300, fake, 200, 100]; if no feed qualifies, nothing is inserted.
        for (int i = 0; i < newFeedSize; i++) {
            ItemFeedDataEntity newItemFeedDataEntity = itemFeedDataList.get(i);
            final long createdTime = newItemFeedDataEntity.getCreatedTime();
            if (homeFollowGuideRecommendCreatedTime >= createdTime) {
                // The break is needed because the insert shifts the matched feed to i + 1, where
                // the loop would match it again and insert once more.
                itemFeedDataList.add(i, createFakeGuideEntity());
                break;
            }
        }
    }

    /**
     * Adds the real recommendation model from the field stored by updateRecommend; it does nothing
     * until a recommendation with feeds has been stored.
     */
    public void appendGuideRecommend(List<FeedDataModel> result) {
        if (recommend == null || ObjectUtils.isEmpty(recommend.getFeeds())) return;
        result.add(new ItemFeedGuideRecommendModel(true, recommend.getFeeds()));
    }

    /**
     * 处理逻辑时用的假实体
     */
    @NonNull
    private ItemFeedDataEntity createFakeGuideEntity() {
        ItemFeedDataEntity item = new ItemFeedDataEntity();
        // Only the feed id is set; this fixed string marks the entity as the recommendation slot.
        item.setFeedId("FollowGuideRecommendFeedId");
        return item;
    }

    /**
     * 指引的视频列表是否加载过
     */
    private boolean hasGuideRecommend(FeedDetailListAdapter feedDetailListAdapter) {
        boolean contains = false;
        // Scans the adapter's current models for one of the guide-recommend type.
        List<FeedDataModel> adapterList = feedDetailListAdapter.getData();
        for (int i = 0; i < adapterList.size(); i++) {
            FeedDataModel oldFeedDataModel = adapterList.get(i);
            if (oldFeedDataModel.getFeedDataType() == FeedDataModel.FeedDataType.FEED_GUIDE_RECOMMEND) {
                contains = true;
                break;
            }
        }
        return contains;
    }
}
