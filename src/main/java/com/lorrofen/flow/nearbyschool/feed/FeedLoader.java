/*
 * Turns one page of school feed data into adapter rows. create picks a loader subclass from the
 * response's feed type; load then either rebuilds the list on a refresh or appends on load-more,
 * and subclasses supply the base row list plus two optional hooks. hasNewFeed and prevRefreshTime
 * are captured on a refresh and kept for later pages, so one loader instance must serve a whole
 * refresh-then-load-more sequence. Rows are added to the list the subclass returns and the adapter
 * is told only about the inserted range.
 */
package com.lorrofen.flow.nearbyschool.feed;

import android.text.TextUtils;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.image.type.OfflineType;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.SchoolFeedListResponse;
import com.lorrofen.flow.data.model.type.FeedListType;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.model.type.FeedSchoolType;
import com.lorrofen.flow.filterutils.util.StringUtils;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.mvp.model.EmptyFeedDataModel;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedContentModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedDividerModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedFooterModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedHeaderModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedOutSideCommentModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedStaggeredModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedTimestampModel;
import com.lorrofen.flow.main.mvp.model.ItemNearOnlineModel;
import com.lorrofen.flow.main.mvp.model.ItemSchoolNearStudentModel;
import com.lorrofen.flow.statistics.FeedExposureTracker;
import com.lorrofen.flow.statistics.StatisticBean;
import com.lorrofen.flow.video.mvp.model.ItemFeedInteractionVideoContentModel;
import com.lorrofen.flow.video.mvp.model.ItemFeedVideoContentModel;

import java.util.ArrayList;
import java.util.List;

public abstract class FeedLoader {
    private boolean hasNewFeed;
    protected int schoolType;
    protected long prevRefreshTime;

    /**
     * Unknown feed types and any type other than AllSchool or NearSchool fall back to
     * SchoolFeedTips.
     */
    public static FeedLoader create(int feedType) {
        FeedLoader loader;

        FeedSchoolType feedSchoolType = FeedSchoolType.get(feedType);
        if (feedSchoolType == null) {
            initialize();
            loader = new SchoolFeedTips();
        } else {
            switch (feedSchoolType) {
                case AllSchool:
                    loader = new AllSchoolFeedLoader();
                    break;
                case NearSchool:
                    loader = new NearSchoolFeedLoader();
                    break;
                default:
                    loader = new SchoolFeedTips();
                    break;
            }
        }

        return loader;
    }

    private static void initialize() {

    }

    public void load(FeedDetailListAdapter adapter, PullRecyclerView recyclerView, SchoolFeedListResponse.RecommendFeedData recommendFeedData, long interval, FeedExposureTracker statisticsHelper, int type, String keyWord) {
        this.schoolType = type;
        //判断底部ui有没有
        recyclerView.setCanLoadMore(ObjectUtils.isNotEmpty(recommendFeedData.getFeeds()));

        // An interval of 0 marks a refresh; any other value is treated as the next page.
        final boolean clear = interval == 0L;
        if (clear) {
            prevRefreshTime = recommendFeedData.getPrevRefreshTime();
            hasNewFeed = recommendFeedData.isNearSchoolHasNewFeed();
            //清空adapter
            adapter.clearData();
            //关闭下拉刷新
            recyclerView.stopRefreshing();
            // Runs after clearData so the student row, when present, becomes row 0 above the feeds
            // or the empty-state row.
            addNearStudents(recommendFeedData.getRecoUsers(), adapter, type, keyWord);
            if (ObjectUtils.isNotEmpty(recommendFeedData.getFeeds())) {
                appendFeeds(true, hasNewFeed, recommendFeedData.getFeeds(), adapter, statisticsHelper, keyWord, type, recommendFeedData.isShowCreateTime());
            } else {
                showEmpty(adapter);
            }
        } else {
            recyclerView.refreshData(true);
            if (ObjectUtils.isNotEmpty(recommendFeedData.getFeeds())) {
                appendFeeds(false, hasNewFeed, recommendFeedData.getFeeds(), adapter, statisticsHelper, keyWord, type, recommendFeedData.isShowCreateTime());
            } else {
                // With a search keyword, an empty later page adds nothing and skips the
                // onListCleared hook.
                if (TextUtils.isEmpty(keyWord)) {
                    //没有更多feeds
                    onListCleared(adapter);
                }

            }
        }
    }

    /**
     * Replaces the adapter content with its current rows followed by a single empty-state row.
     */
    private void showEmpty(FeedDetailListAdapter adapter) {
        // The copy keeps any near-student row inserted by addNearStudents, and the list passed to
        // setData is a new one.
        List<FeedDataModel> dataModels = new ArrayList<>(adapter.getData());
        EmptyFeedDataModel dataModel = new EmptyFeedDataModel(
                FeedDataModel.FeedDataType.EMPTY_FEED, ResourceUtils.getString(R.string.text_empty_school_page));
        dataModels.add(dataModel);
        adapter.setData(dataModels);
    }


    /**
     * Returns the list new rows are appended to; appendFeeds never calls setData, so rows reach
     * the adapter only when this is the adapter's own list.
     */
    protected abstract List<FeedDataModel> buildFeedModels(boolean append, List<ItemFeedDataEntity> itemFeedDataEntities, FeedDetailListAdapter adapter);

    private void appendFeeds(boolean clear, boolean hasNewFeed, List<ItemFeedDataEntity> itemFeedDataEntities, FeedDetailListAdapter adapter, FeedExposureTracker statisticsHelper, String keyWord, int type, boolean isShowCreateTime) {
        // Type 1 expands each feed into a run of linear rows; any other type gives one staggered
        // cell per feed.
        if (type == 1) {
            List<FeedDataModel> dataModels = buildFeedModels(clear, itemFeedDataEntities, adapter);
            // Counted before the loop so the insert notification covers exactly the rows added
            // here.
            final int oldDataSize = dataModels.size();
            for (ItemFeedDataEntity item : itemFeedDataEntities) {
                //刷新数据 是否显示最近分组
                if (isNewFeedTip(item) && type == FeedSchoolType.School.getType()) {
                    onFeedsAppended(hasNewFeed, dataModels);
                    continue;
                }

                // Only the very first row of an empty list gets the 16dp top margin.
                if (CollectionUtils.isEmpty(dataModels)) {
                    // + 16dp的margin
                    dataModels.add(new ItemFeedDividerModel(ViewUtils.dpToPxFromApp(16f), item.getFeedId()));
                }
                // The page-level flag can only switch an item's create-time display on, never off,
                // and it writes into the entity itself.
                if (!item.isShowCreateTime() && isShowCreateTime) {
                    item.setShowCreateTime(isShowCreateTime);
                }
                ItemFeedHeaderModel itemFeedHeaderModel = new ItemFeedHeaderModel(item, false, OfflineType.FOLLOW, FeedPageType.SCHOOL);
                StatisticBean statisticBean = StatisticBean.builder().sourceType(1).build();
                itemFeedHeaderModel.setStatisticBean(statisticBean);
                itemFeedHeaderModel.setStatisticsHelper(statisticsHelper);
                dataModels.add(itemFeedHeaderModel);
                //Feed内容
                if (FeedListType.getTypeByValue(item.getFeedType()) == FeedListType.FEED_PHOTO_TYPE) {
                    ItemFeedContentModel itemFeedContentModel = new ItemFeedContentModel(
                            item, FeedPageType.SCHOOL, OfflineType.FOLLOW, false);
                    itemFeedContentModel.setStatisticsHelper(statisticsHelper);
                    dataModels.add(itemFeedContentModel);
                } else if (FeedListType.getTypeByValue(item.getFeedType()) == FeedListType.FEED_VIDEO_TYPE) {
                    ItemFeedVideoContentModel contentModel = new ItemFeedVideoContentModel(FeedPageType.SCHOOL, item, false);
                    contentModel.setStatisticsHelper(statisticsHelper);
                    dataModels.add(contentModel);
                } else if (FeedListType.getTypeByValue(item.getFeedType()) == FeedListType.FEED_INTERACTION_VIDEO_TYPE) {
                    ItemFeedInteractionVideoContentModel contentModel = new ItemFeedInteractionVideoContentModel(FeedPageType.SCHOOL, item, false);
                    contentModel.setStatisticsHelper(statisticsHelper);
                    dataModels.add(contentModel);
                }
                //赞和评论等
                dataModels.add(new ItemFeedDividerModel(ViewUtils.dpToPxFromApp(8f), item.getFeedId()));
                dataModels.add(new ItemFeedFooterModel(item, FeedPageType.SCHOOL, false));

                //评论
                dataModels.add(new ItemFeedOutSideCommentModel(item, FeedPageType.SCHOOL, false));
                //创建时间或评论更多
                dataModels.add(new ItemFeedTimestampModel(item, item.isShowCreateTime()));
                // Bottom gap is 16dp, or 21dp when the feed has text, follow users or comments;
                // e.g. a photo feed with text appended to 3 rows adds 7 rows (header, content, 8dp
                // divider, footer, comment, timestamp, 21dp divider), notifying range (3, 7).
                float decoration = 16f;
                if (!TextUtils.isEmpty(item.getContent())
                        || (item.getFeedFollowUserInfo() != null && !CollectionUtils.isEmpty(item.getFeedFollowUserInfo().getList()))
                        || (item.getComments() != null && !CollectionUtils.isEmpty(item.getComments().getList()))
                ) {
                    decoration = 21;
                }

                //底部间隔
                dataModels.add(new ItemFeedDividerModel(ViewUtils.dpToPxFromApp(decoration), item.getFeedId()));
            }

            adapter.notifyItemRangeInserted(oldDataSize, dataModels.size() - oldDataSize);
        } else {
            List<FeedDataModel> dataModels = buildFeedModels(clear, itemFeedDataEntities, adapter);
            final int oldDataSize = dataModels.size();
            for (ItemFeedDataEntity itemFeedDataEntity : itemFeedDataEntities) {
                // Entities with an empty feed id are skipped and not counted in the inserted
                // range.
                if (!TextUtils.isEmpty(itemFeedDataEntity.getFeedId())) {
                    if (!itemFeedDataEntity.isShowCreateTime() && isShowCreateTime) {
                        itemFeedDataEntity.setShowCreateTime(isShowCreateTime);
                    }
                    dataModels.add(new ItemFeedStaggeredModel(itemFeedDataEntity, FeedPageType.SCHOOL));
                }
            }
            adapter.notifyItemRangeInserted(oldDataSize, dataModels.size() - oldDataSize);
        }

    }

    private void addNearStudents(
            SchoolFeedListResponse.RecoStudent recoStudent, FeedDetailListAdapter adapter, int stuType, String keyWord) {
        // No student row is touched when there are no nearby students.
        if (recoStudent == null || recoStudent.getNearStudents() == null
                || recoStudent.getNearStudents().isEmpty()) return;
        // An existing ItemNearOnlineModel at row 0 is refreshed in place; otherwise a new student
        // row is put at index 0 directly in the adapter's data, without a notification.
        if (adapter.getData().size() > 0 && (adapter.getData().get(0) instanceof ItemNearOnlineModel)) {
            ((ItemNearOnlineModel) adapter.getData().get(0)).setData(recoStudent.getNearStudents());
            adapter.notifyItemChanged(0);
        } else {
            // The header title is the server-sent title without a keyword, and the find-students
            // string during a search.
            final ItemSchoolNearStudentModel model = new ItemSchoolNearStudentModel(0, 0, true, StringUtils.isEmpty(keyWord) ? recoStudent.getTitle() : ResourceUtils.getString(R.string.text_tab_find_stu), keyWord);
            model.setData(recoStudent.getNearStudents());
            model.setStuType(stuType);
            adapter.getData().add(0, model);
        }
    }

    private boolean isNewFeedTip(ItemFeedDataEntity item) {
        // Matches the fixed feed id that marks the new-feed tip item.
        return TextUtils.equals(item.getFeedId(), "NewFeedTipItemDataFeedId");
    }

    /**
     * Hook for the new-feed tip item, given the flag captured at the last refresh; empty by
     * default.
     */
    protected void onFeedsAppended(boolean hasNewFeed, List<FeedDataModel> dataModels) {

    }

    /**
     * Hook for a load-more page with no feeds and no keyword; empty by default.
     */
    protected void onListCleared(FeedDetailListAdapter adapter) {

    }
}
