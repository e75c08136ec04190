/*
 * Turns recommended-channel feed responses into rows of a HomeRecommendFeedAdapter, reports feed
 * exposures and caches loaded rows. The constructor subscribes a ChannelDataObserver to the view
 * model's channel feed LiveData. handleDataState routes each finished result to the text toggle
 * listener, the boolean callback and bindFeedData. bindFeedData adds side rows such as long video,
 * star rank, topic or placeholder, then appends feed rows through appendFeedModels and posts a
 * cache save through ThreadUtils2. onFeedDataLoaded does only the append and save for a
 * sub-channel page. The caller-set refreshing flag changes several steps: old feed rows are
 * removed, cached guide feeds are prepended, the channel cache is deleted before saving, and the
 * exposure range is reset.
 */
package com.lorrofen.flow.main.helper;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.FeedDataListResponse;
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;
import com.lorrofen.flow.data.model.statistics.FromPage;
import com.lorrofen.flow.data.persistence.provider.SearchAboutDataProvider;
import com.lorrofen.flow.data.room.recommend.RecommendCacheManager;
import com.lorrofen.flow.data.room.recommend.entity.FeedRoomEntity;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.TextToggleListener;
import com.lorrofen.flow.main.adapter.HomeRecommendFeedAdapter;
import com.lorrofen.flow.main.fragment.ItemRecommendChannelFragment;
import com.lorrofen.flow.main.mvp.model.ItemRecommendPlaceholderModel;
import com.lorrofen.flow.main.mvp.model.ItemRecommendStarRankModel;
import com.lorrofen.flow.main.mvp.model.ItemRecommendTopicModel;
import com.lorrofen.flow.main.mvp.model.ItemRecommendVideoLeftModel;
import com.lorrofen.flow.main.mvp.model.ItemRecommendVideoRightModel;
import com.lorrofen.flow.main.mvp.model.ItemTripleFeedModel;
import com.lorrofen.flow.main.mvp.model.RecommendFeedModel;
import com.lorrofen.flow.main.viewmodel.RecommendPageViewModel;
import com.lorrofen.flow.statistics.FeedExposureTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 推荐频道数据处理
 * 分为两种 : 1.综合频道 2. 其他频道
 */
public class RecommendChannelDataHelper extends RecommendFeedInserter {

    /**
     * Set by the caller before results arrive; true means the incoming data replaces the current
     * feed rows rather than extending them.
     */
    private boolean refreshing;
    /**
     * Guide feeds taken from the follow guide. They are prepended to the first refresh that has
     * rows and then cleared.
     */
    private List<RecChannelFeedResponse.FeedData> cachedFeeds = null;
    private SearchAboutDataProvider dataProvider;
    /**
     * Must be set before any result arrives, because handleDataState and bindFeedData call it
     * without a null check; the same holds for booleanCallback.
     */
    TextToggleListener listener;
    Callback2<Boolean> booleanCallback;
    private ExposureRange exposureRange;
    private RecChannelsResponse.Channel channel;
    /**
     * 推荐feeds曝光 , ' 推荐时间'
     */
    long recoTimestamp;

    /**
     * 曝光位置间隔,避免重复
     */
    public static class ExposureRange {
        /**
         * A range of (0, 0) means nothing has been reported yet; see isOutsideExposureRange.
         */
        private int start;
        private int end;

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }

        public void setRange(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    /**
     * The adapter and exposureHelper fields are assigned here but declared outside this class.
     */
    public RecommendChannelDataHelper(ItemRecommendChannelFragment recommendChannelFragment, FeedDataListResponse.HomeFollowGuideRecommend homeFollowGuideRecommend, HomeRecommendFeedAdapter recommendFeedAdapter, RecommendPageViewModel recommendPageViewModel) {
        this.dataProvider = FlowApplication.getSearchAboutDataProvider();
        this.adapter = recommendFeedAdapter;
        this.exposureHelper = new FeedExposureTracker();
        exposureRange = new ExposureRange();
        // The guide feeds are copied only when the guide has not been consumed yet, and the guide
        // is marked consumed, so a second helper built with the same object does not take them
        // again.
        if (homeFollowGuideRecommend != null && !homeFollowGuideRecommend.isConsumeClickFeed() && ObjectUtils.isNotEmpty(homeFollowGuideRecommend.getFeeds())) {
            homeFollowGuideRecommend.setConsumeClickFeed(true);
            cachedFeeds = new ArrayList<>(homeFollowGuideRecommend.getFeeds());
        }
        //添加监听数据加载
        recommendPageViewModel.getRecChannelFeedData().observe(recommendChannelFragment, ChannelDataObserver.of(this, recommendChannelFragment));
    }

    public void setListener(TextToggleListener listener) {
        this.listener = listener;
    }

    public void setBooleanCallback(Callback2<Boolean> booleanCallback) {
        this.booleanCallback = booleanCallback;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void setChannel(RecChannelsResponse.Channel channel) {
        this.channel = channel;
    }

    public long getRecoTimestamp() {
        return this.recoTimestamp;
    }

    public void setRecoTimestamp(long recoTimestamp) {
        this.recoTimestamp = recoTimestamp;
    }

    /**
     * Loading states are ignored. A success with rows stores the reco timestamp, reports true and
     * binds. A success with no rows reports false and still binds non-null data, so side rows can
     * appear while feed rows are skipped. A failure toggles the listener to false.
     */
    static void handleDataState(RecommendChannelDataHelper helper, ItemRecommendChannelFragment recommendChannelFragment, Resource result) {
        if (result != null && !result.isLoading()) {
            if (result.data != null && result.isSuccess()) {
                RecChannelFeedResponse.RecChannelFeedData recChannelFeedData = ((RecChannelFeedResponse) result.data).getData();
                if (recChannelFeedData != null && !CollectionUtils.isEmpty(recChannelFeedData.getRows())) {
                    helper.recoTimestamp = recChannelFeedData.getRecoTimestamp();
                    helper.booleanCallback.call(true);
                    helper.bindFeedData(recommendChannelFragment.getChannel(), recChannelFeedData);
                } else {
                    helper.listener.onToggled(true);
                    helper.listener.onTextChanged("");
                    helper.booleanCallback.call(false);
                    if (recChannelFeedData != null) {
                        helper.bindFeedData(recommendChannelFragment.getChannel(), recChannelFeedData);
                    }
                }
            } else {
                helper.listener.onToggled(false);
                helper.listener.onTextChanged("");
                helper.booleanCallback.call(false);
            }
        }
    }

    /**
     * 加载频道曝光
     */
    public void exposeVisibleItems(int firstPosition, int lastPosition, int channelId) {
        if (adapter == null) {
            return;
        }

        List<RecommendFeedModel> itemViewModelList = adapter.getData();
        if (CollectionUtils.isEmpty(itemViewModelList))
            return;
        // Positions come from the visible window. An index outside the list ends the method early,
        // so the stored range is not updated on that call.
        for (int i = firstPosition; i <= lastPosition; i++) {
            if (i > itemViewModelList.size() - 1 || i < 0)
                return;
            // Positions already reported in the previous window are skipped. With a stored range
            // of 0..5 and a window of 3..8, only 6, 7 and 8 are reported, and the range becomes
            // 3..8.
            if (!isOutsideExposureRange(i))
                continue;
            final RecommendFeedModel viewModel = itemViewModelList.get(i);
            // Only triple and left or right video rows carry feed entities; every other row type
            // reports nothing.
            if (viewModel instanceof ItemTripleFeedModel ||
                    viewModel instanceof ItemRecommendVideoLeftModel
                    || viewModel instanceof ItemRecommendVideoRightModel) {
                List<ItemFeedDataEntity> list = null;
                if (viewModel instanceof ItemTripleFeedModel) {
                    list = ((ItemTripleFeedModel) viewModel).getDataEntityList();
                }
                if (viewModel instanceof ItemRecommendVideoLeftModel) {
                    list = ((ItemRecommendVideoLeftModel) viewModel).getDataEntityList();
                }
                if (viewModel instanceof ItemRecommendVideoRightModel) {
                    list = ((ItemRecommendVideoRightModel) viewModel).getDataEntityList();
                }
                exposureHelper.addFeedExposures(list, FromPage.RECOMMEND_OUT, channelId);

            }
        }

        exposureRange.setRange(firstPosition, lastPosition);
    }

    /**
     * 曝光feed时 ,是否在范围外
     * 在范围内 不曝光
     */
    private boolean isOutsideExposureRange(int index) {
        // A start and end of 0 are treated as empty, so every index counts as outside. This
        // includes a real window that covered only position 0.
        if (exposureRange == null || exposureRange.start == 0 && exposureRange.end == 0)
            return true;
        return exposureRange.start > index || exposureRange.end < index;
    }

    /**
     * 滚到对应Feed
     */
    public void scrollToFeed(String feedId, PullRecyclerView recyclerView) {
        // The adapter is read before the checks, so it must be non-null here.
        List<RecommendFeedModel> itemViewModelList = adapter.getData();
        if (CollectionUtils.isEmpty(itemViewModelList) || TextUtils.isEmpty(feedId))
            return;
        int targetIndex = 0;
        // The scan runs from the last row down to index 1, and a later (lower) match overwrites an
        // earlier one. The result is the lowest matching row at or above 1, or 0 when nothing
        // matches. The break only leaves the inner loop.
        for (int i = itemViewModelList.size() - 1; i > 0; i--) {
            final RecommendFeedModel viewModel = itemViewModelList.get(i);
            if (viewModel instanceof ItemTripleFeedModel ||
                    viewModel instanceof ItemRecommendVideoRightModel
                    || viewModel instanceof ItemRecommendVideoLeftModel) {
                List<ItemFeedDataEntity> list = null;
                if (viewModel instanceof ItemTripleFeedModel) {
                    list = ((ItemTripleFeedModel) viewModel).getDataEntityList();
                }
                if (viewModel instanceof ItemRecommendVideoRightModel) {
                    list = ((ItemRecommendVideoRightModel) viewModel).getDataEntityList();
                }
                if (viewModel instanceof ItemRecommendVideoLeftModel) {
                    list = ((ItemRecommendVideoLeftModel) viewModel).getDataEntityList();
                }
                for (ItemFeedDataEntity entity : CollectionUtils.nullToEmpty(list)) {
                    if (feedId.equals(entity.getFeedId())) {
                        targetIndex = i;
                        break;
                    }
                }
            }
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int visibleItemIndex = layoutManager.findLastVisibleItemPosition();
        // When the last row is already visible, the target moves one row up; for example, a match
        // at 7 scrolls to 6.
        if (visibleItemIndex == itemViewModelList.size() - 1) {
            --targetIndex;
        }
        // Offset 0 puts the target row at the top of the list.
        layoutManager.scrollToPositionWithOffset(targetIndex, 0);
    }

    /**
     * Feed子频道数据
     */
    public void onFeedDataLoaded(RecChannelFeedResponse.RecChannelFeedData recChannelFeedData, RecChannelsResponse.Channel channel) {
        // Empty or null data is a no-op. Otherwise rows are appended and cached under the
        // response's own requested channel id.
        if (recChannelFeedData == null || CollectionUtils.isEmpty(recChannelFeedData.getRows()))
            return;
        appendFeedModels(channel, adapter.getData(), recChannelFeedData.getRows(), recChannelFeedData.getRecoTimestamp());
        ThreadUtils2.post(ChannelFeedRunnable.of(this, recChannelFeedData));
        // After a refresh, the exposure range is cleared so the new rows are reported again.
        if (refreshing) {
            exposureRange.setRange(0, 0);
        }
    }

    static void saveLoadedFeedCache(RecommendChannelDataHelper helper, RecChannelFeedResponse.RecChannelFeedData recChannelFeedData) {
        helper.saveFeedCache(recChannelFeedData.getReqChannelId(), recChannelFeedData.getRows());
    }

    /**
     * 综合频道数据
     */
    private void bindFeedData(RecChannelsResponse.Channel channel, RecChannelFeedResponse.RecChannelFeedData recChannelFeedData) {
        List<RecommendFeedModel> recommendFeedModels = adapter.getData();
        // On refresh, the existing feed rows are removed first; side rows such as star rank, topic
        // and placeholder stay.
        if (refreshing) {//下拉刷新
            removeStarRankAndTopic(recommendFeedModels);
        }
        // Topic data is saved only for the recommend client type or for channel id 0.
        if (channel.getClientType() == RecChannelsResponse.ClientType.RECOMMEND || channel.getId() == 0) {//综合推荐频道需要
            //保存推荐话题数据
            dataProvider.saveRecommendTopicData(recChannelFeedData.getRecommendTopicData());
        }
        // When long videos are present, the long video row and addRankAndTopic replace the
        // separate star rank and topic handling.
        if (recChannelFeedData.getLongVideoFeedTopResponse() != null && !CollectionUtils.isEmpty(recChannelFeedData.getLongVideoFeedTopResponse().getLongVideos())) {
            addLongVideoHot(recommendFeedModels, channel, recChannelFeedData.getLongVideoFeedTopResponse());
            addRankAndTopic(recommendFeedModels, channel, recChannelFeedData);
        } else {
            addStarRankModel(channel.getId(), recommendFeedModels, recChannelFeedData.getFeedLikeRankTopResponse());
            addTopicModel(recommendFeedModels, recChannelFeedData.getRecommendTopicData(), refreshing);
        }
        //保存Feeds数据
        List<RecChannelFeedResponse.FeedData> rowData = recChannelFeedData.getRows();
        if (!CollectionUtils.isEmpty(rowData)) {
            // The response's own row list is changed in place. The guide feeds go to its front,
            // and clearing them keeps later refreshes from repeating them.
            if (ObjectUtils.isNotEmpty(cachedFeeds) && refreshing) {
                rowData.addAll(0, cachedFeeds);
                cachedFeeds.clear();
            }
            appendFeedModels(channel, recommendFeedModels, rowData, recChannelFeedData.getRecoTimestamp());
            // The cache save is posted through ThreadUtils2 and keyed by this channel's id.
            ThreadUtils2.post(ChannelListRunnable.of(this, channel, rowData));
            // A refresh resets the exposure range and clears the listener text, while a load-more
            // toggles the listener to true.
            if (refreshing) {
                exposureRange.setRange(0, 0);
                listener.onTextChanged("");
            } else {
                listener.onToggled(true);
            }
        }
    }

    static void saveChannelFeedCache(RecommendChannelDataHelper helper, RecChannelsResponse.Channel channel, List rows) {
        helper.saveFeedCache(channel.getId(), rows);
    }

    /**
     * 保存Feed缓存
     */
    private void saveFeedCache(int channelId, List<RecChannelFeedResponse.FeedData> rows) {
        if (!CollectionUtils.isEmpty(rows)) {
            if (refreshing) {
                //需要clear掉之前的数据
                RecommendCacheManager.getInstance().deleteFeed(channelId, ChannelLoadAction.of(channelId, rows));

            } else {
                RecommendCacheManager.getInstance().saveFeed(new FeedRoomEntity(channelId, rows));
            }
        }
    }

    /**
     * The Void argument is ignored; the rows are stored as one FeedRoomEntity for the channel.
     */
    static void saveFeedAfterClear(int channelId, List rows, Void v) {
        RecommendCacheManager.getInstance().saveFeed(new FeedRoomEntity(channelId, rows));
    }

    /**
     * Each row becomes one adapter model chosen by its rowType, and every model gets the channel,
     * the exposure tracker and the reco timestamp. The adapter is notified once for the whole
     * batch.
     */
    public void appendFeedModels(RecChannelsResponse.Channel channel, List<RecommendFeedModel> recommendFeedModels, List<RecChannelFeedResponse.FeedData> rowData, long recoTimestamp) {
        if (CollectionUtils.isEmpty(rowData))
            return;
        // The removal already calls notifyDataSetChanged, so oldPosition below is measured after
        // old feed rows are gone.
        if (refreshing) {
            removeStarRankAndTopic(recommendFeedModels);
        }
        int oldPosition, newPosition;
        oldPosition = recommendFeedModels.size();
        RecommendFeedModel feedModel;
        for (RecChannelFeedResponse.FeedData feedData : rowData) {
            switch (FeedStyleType.get(feedData.getRowType())) {
                case NORMAL:
                    feedModel = new ItemTripleFeedModel(feedData.getFeeds());
                    ((ItemTripleFeedModel) feedModel).setChannel(channel);
                    ((ItemTripleFeedModel) feedModel).setExposureStatisticsHelper(exposureHelper);
                    ((ItemTripleFeedModel) feedModel).setRecoTimestamp(recoTimestamp);
                    recommendFeedModels.add(feedModel);
                    break;
                case BIG_RIGHT:
                    // A video model receives the list size at creation, which is its own position
                    // once added.
                    feedModel = new ItemRecommendVideoRightModel(recommendFeedModels.size(), feedData.getFeeds());
                    ((ItemRecommendVideoRightModel) feedModel).setShowVideoFeedTip(shouldShowVideoFeedTip(recommendFeedModels));
                    ((ItemRecommendVideoRightModel) feedModel).setChannel(channel);
                    ((ItemRecommendVideoRightModel) feedModel).setExposureStatisticsHelper(exposureHelper);
                    ((ItemRecommendVideoRightModel) feedModel).setRecoTimestamp(recoTimestamp);
                    recommendFeedModels.add(feedModel);
                    break;
                case BIG_LEFT:
                    feedModel = new ItemRecommendVideoLeftModel(recommendFeedModels.size(), feedData.getFeeds());
                    ((ItemRecommendVideoLeftModel) feedModel).setShowVideoFeedTip(shouldShowVideoFeedTip(recommendFeedModels));
                    ((ItemRecommendVideoLeftModel) feedModel).setChannel(channel);
                    ((ItemRecommendVideoLeftModel) feedModel).setExposureStatisticsHelper(exposureHelper);
                    ((ItemRecommendVideoLeftModel) feedModel).setRecoTimestamp(recoTimestamp);
                    recommendFeedModels.add(feedModel);
                    break;
            }
        }
        // For example, 10 rows before and 13 after notify an insertion at position 10 of 3 rows.
        newPosition = recommendFeedModels.size();
        // Notifies "inserted" for newly added positions, covering rows oldPosition up to
        // newPosition-1; for example, 10 old rows plus 3 new gives (10, 3).
        adapter.notifyItemRangeInserted(oldPosition, newPosition - oldPosition);
    }

    /**
     * Returns true only when no row in the list is a left or right video row.
     */
    private boolean shouldShowVideoFeedTip(List<RecommendFeedModel> models) {
        boolean exist = false;
        for (int i = 0; i < models.size(); i++) {
            final RecommendFeedModel model = models.get(i);
            if (model.getRecommendStyleType() == RecommendFeedModel.RecommendStyleType.VIDEO_IN_LEFT || model.getRecommendStyleType() == RecommendFeedModel.RecommendStyleType.VIDEO_IN_RIGHT) {
                exist = true;
                break;
            }
        }
        return !exist;
    }

    /**
     * Removes triple feed and left or right video rows and keeps every other style. Any exception
     * is printed and swallowed, and in that case the adapter is not notified.
     */
    private void removeStarRankAndTopic(List<RecommendFeedModel> recommendFeedModels) {
        try {
            Iterator<RecommendFeedModel> iterator = recommendFeedModels.iterator();
            boolean innerRemove;
            while (iterator.hasNext()) {
                RecommendFeedModel targetValue = iterator.next();
                innerRemove = targetValue.getRecommendStyleType() == RecommendFeedModel.RecommendStyleType.STYLE_TRIPLE_FEED
                        || targetValue.getRecommendStyleType() == RecommendFeedModel.RecommendStyleType.VIDEO_IN_LEFT
                        || targetValue.getRecommendStyleType() == RecommendFeedModel.RecommendStyleType.VIDEO_IN_RIGHT;
                if (innerRemove) {
                    iterator.remove();
                }
            }

            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加入推荐话题或占位
     */
    private void addTopicModel(List<RecommendFeedModel> recommendFeedModels, RecChannelFeedResponse.RecommendTopicData recommendTopicData, boolean refreshing) {
        boolean topicExist = hasStyle(RecommendFeedModel.RecommendStyleType.ITEM_TOPIC_STYLE);
        boolean placeHolderExist = hasStyle(RecommendFeedModel.RecommendStyleType.ITEM_PLACEHOLDER);
        if (refreshing && (recommendTopicData == null || CollectionUtils.isEmpty(recommendTopicData.getRecoTopics())) && !placeHolderExist && !topicExist) {
            recommendFeedModels.add(new ItemRecommendPlaceholderModel());
            adapter.notifyDataSetChanged();
        }
        if (recommendTopicData != null && !CollectionUtils.isEmpty(recommendTopicData.getRecoTopics()) && !topicExist) {
            ItemRecommendTopicModel itemRecommendTopicModel = new ItemRecommendTopicModel(recommendTopicData.getRecoTopics(), true);
            // The topic row takes its id from the channel field, not from the caller's channel,
            // and uses -1 when the field was never set.
            itemRecommendTopicModel.setChannelId(channel == null ? -1 : channel.getId());
            recommendFeedModels.add(itemRecommendTopicModel);
            adapter.notifyDataSetChanged();
        }
    }

    private void addStarRankModel(int channelId, List<RecommendFeedModel> recommendFeedModels, RecChannelFeedResponse.StarRankTop3Data starRankTop3Data) {
        // At most one star rank row is added, and only when rank data is non-empty.
        boolean starRankExist = hasStyle(RecommendFeedModel.RecommendStyleType.ITEM_STAR_RANK);
        if (starRankTop3Data != null && !CollectionUtils.isEmpty(starRankTop3Data.getFeedLikeRanks()) && !starRankExist) {
            recommendFeedModels.add(new ItemRecommendStarRankModel(channelId, starRankTop3Data, true));
            adapter.notifyDataSetChanged();
        }
    }

    private enum FeedStyleType {
        NORMAL(1), BIG_RIGHT(2), BIG_LEFT(3);

        private int type;

        FeedStyleType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * An unknown rowType falls back to NORMAL; for example, rowType 7 renders as a triple-feed
         * row.
         */
        public static FeedStyleType get(int value) {
            for (FeedStyleType type : FeedStyleType.values()) {
                if (type.getType() == value) {
                    return type;
                }
            }
            return NORMAL;
        }
    }
}
