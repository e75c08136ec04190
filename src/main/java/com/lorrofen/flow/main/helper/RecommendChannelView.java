/*
 * Holds one channel's recommend list on screen and turns response data into adapter rows.
 * handleFeedData clears old feed rows on the first page, adds header rows, then loadFeedModels
 * maps each FeedData's feeds through an Rx chain into staggered models and appends them in one
 * batch. setRecyclerView and setLayoutManager must be called before any load or refresh method,
 * since those use both fields without a null check. The adapter, exposureHelper and the header
 * insert methods are inherited from RecommendFeedInserter.
 */
package com.lorrofen.flow.main.helper;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.FlowSubscriber;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.commonui.recyclerview.CommonStaggeredLayoutManager;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.main.mvp.model.ItemMainVideoRecommendStaggeredModel;
import com.lorrofen.flow.main.mvp.model.ItemRecommendStaggeredModel;
import com.lorrofen.flow.main.mvp.model.ItemRecommendTopicModel;
import com.lorrofen.flow.main.mvp.model.RecommendFeedModel;

import java.util.Iterator;
import java.util.List;

import rx.Observable;

public class RecommendChannelView extends RecommendFeedInserter {
    /**
     * Copied from the channel at construction; the helper keys its cache entries by this value.
     */
    private int channelId;
    private FeedPageType pageType;

    private PullRecyclerView pullRecyclerView;
    private CommonStaggeredLayoutManager layoutManager;
    /**
     * Package-visible so the model functions can tag each row with the channel.
     */
    final RecChannelsResponse.Channel channel;
    /**
     * Package-visible so RefreshRunnable can reset it before re-exposing visible feeds.
     */
    FeedExposureTracker feedHelper;

    public int getChannelId() {
        return this.channelId;
    }

    public void setRecyclerView(PullRecyclerView pullRecyclerView) {
        this.pullRecyclerView = pullRecyclerView;
    }

    public void setLayoutManager(CommonStaggeredLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public RecommendChannelView(RecChannelsResponse.Channel channel, FeedPageType pageType) {
        this.channel = channel;
        channelId = this.channel.getId();
        this.pageType = pageType;
        // The qualified name picks the statistics tracker, which differs from the package-local
        // FeedExposureTracker of the same simple name built on the next line.
        exposureHelper = new com.lorrofen.flow.statistics.FeedExposureTracker();
        feedHelper = new FeedExposureTracker(channel);
    }

    /**
     * Runs when a response has nothing to render: scrolling is re-enabled, then a first page just
     * ends the pull indicator while later pages call refreshData(false).
     */
    void onLoadComplete(boolean isFirstPage) {
        layoutManager.setScrollEnabled(true);
        if (isFirstPage) {
            pullRecyclerView.stopRefreshing();
        } else {
            pullRecyclerView.refreshData(false);
        }
    }

    /**
     * Runs for a rendered response. On a first page the exposure pass is posted 500 ms later
     * through RefreshRunnable, so it runs after this handler returns; later pages call
     * refreshData(true).
     */
    void onRefreshComplete(boolean isFirstPage) {
        layoutManager.setScrollEnabled(true);
        if (isFirstPage) {
            pullRecyclerView.stopRefreshing();
            pullRecyclerView.postDelayed(RefreshRunnable.create(this), 500);
        } else {
            pullRecyclerView.refreshData(true);
        }
    }

    /**
     * Locks scrolling and shows the pull indicator while a first-page request runs; onLoadComplete
     * or onRefreshComplete unlocks scrolling again.
     */
    void stopRefreshing() {
        layoutManager.setScrollEnabled(false);
        pullRecyclerView.setRefreshing(true);
    }

    void handleFeedData(boolean isFirstPage, RecChannelFeedResponse.RecChannelFeedData data) {
        List<RecommendFeedModel> models = adapter.getData();

        // Only feed rows are dropped, so header rows such as a topic row can survive a refresh;
        // addTopicModel checks hasStyle to avoid adding a second topic row.
        if (isFirstPage && ObjectUtils.isNotEmpty(models)) {
            removeFeedModels(models);
        }

        // Topic data goes to the shared search provider only for recommend-type channels or the
        // channel with id 0.
        if (channel.getClientType() == RecChannelsResponse.ClientType.RECOMMEND || channelId == 0) {
            FlowApplication.getSearchAboutDataProvider().saveRecommendTopicData(data.getRecommendTopicData());
        }

        // Header rows are added only on the first page, before loadFeedModels appends the feed
        // rows. With long videos present the long video and rank and topic rows are added;
        // otherwise the padding is set and, except on main double video pages, a topic row is
        // added.
        if (isFirstPage) {
            RecChannelFeedResponse.RecommendLongVideoHotData longVideoFeedTopResponse = data.getLongVideoFeedTopResponse();
            if (longVideoFeedTopResponse != null && !CollectionUtils.isEmpty(longVideoFeedTopResponse.getLongVideos())) {
                addLongVideoHot(models, channel, longVideoFeedTopResponse);
                addRankAndTopic(models, channel, data);
            } else {
                updatePaddingTop(data.getFeedLikeRankTopResponse(), data.getRecommendTopicData());
                if (FeedPageType.MAIN_DOUBLE_VIDEO != pageType) {
                    addTopicModel(models, data.getRecommendTopicData());
                }
            }
        }

        // The response's reco timestamp is stored in every model built from these rows.
        loadFeedModels(isFirstPage, models, data.getRows(), data.getRecoTimestamp());
    }

    /**
     * Ends the indicator only when it is showing, so loadMore can call this every time.
     */
    public void dismissRefresh() {
        if (pullRecyclerView.isRefreshing()) {
            pullRecyclerView.stopRefreshing();
        }
    }

    /**
     * Padding is reset to 0 first, then set to 16 when the rank data is null or has no ranks,
     * unless isTopPaddingDisabled returns true. Example: null rank data gives 16, three ranks give
     * 0.
     */
    private void updatePaddingTop(RecChannelFeedResponse.StarRankTop3Data feedLikeRankTopResponse, RecChannelFeedResponse.RecommendTopicData recommendTopicData) {
        pullRecyclerView.setPaddingTop(0);
        if ((feedLikeRankTopResponse == null || !ObjectUtils.isNotEmpty(feedLikeRankTopResponse.getFeedLikeRanks())) && !isTopPaddingDisabled()) {
            pullRecyclerView.setPaddingTop(16);
        }
    }

    /**
     * Returns false here; a subclass can override it to keep the top padding at 0.
     */
    public boolean isTopPaddingDisabled() {
        return false;
    }

    /**
     * Checks for null, so it can be called before setRecyclerView.
     */
    public void scrollToTop() {
        if (pullRecyclerView != null) {
            pullRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Scans from the last row backward, so when several rows share the feed id the one with the
     * highest index is chosen; only ItemRecommendStaggeredModel instances are matched, and nothing
     * happens when none matches.
     */
    public void scrollToFeed(String feedId) {
        List<RecommendFeedModel> models = adapter.getData();
        // The cast requires the recycler view's layout manager to be a StaggeredGridLayoutManager,
        // else it throws ClassCastException.
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) pullRecyclerView.getLayoutManager();
        for (int i = models.size() - 1; i >= 0; i--) {
            RecommendFeedModel model = models.get(i);
            if (model instanceof ItemRecommendStaggeredModel && ((ItemRecommendStaggeredModel) model).getItemFeedData().getFeedId().equals(feedId)) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                break;
            }
        }
    }

    /**
     * Reports the feeds visible in the inner RecyclerView through feedHelper, using the inherited
     * exposureHelper and the adapter's rows.
     */
    public void exposeVisibleFeeds() {
        RecyclerView recyclerView = pullRecyclerView.getRecyclerView();
        feedHelper.trackExposure(recyclerView, exposureHelper, adapter);
    }

    /**
     * Load more is enabled only when the response carries rows; an empty row list turns it off.
     */
    void indexOfLongVideoHot(List<RecChannelFeedResponse.FeedData> list) {
        pullRecyclerView.setLoadMoreEnabled(ObjectUtils.isNotEmpty(list), true);
    }

    /**
     * Renders cached rows as a first page with timestamp 0, so the adapter is notified as a whole
     * rather than by range.
     */
    void removeStarRankAndTopic(List<RecChannelFeedResponse.FeedData> list) {
        loadFeedModels(true, adapter.getData(), list, 0);
    }

    /**
     * Returns at once on empty rows. Both branches flatten each FeedData's feeds in order, map
     * each feed to a model, and collect them with toList so the adapter is notified once per
     * batch.
     */
    private void loadFeedModels(final boolean isFirstPage, final List<RecommendFeedModel> models, final List<RecChannelFeedResponse.FeedData> feedsData, long timestamp) {
        if (ObjectUtils.isEmpty2(feedsData)) return;
        // The size is taken before the append. For example, 10 rows before and 8 added gives
        // notifyItemRangeInserted(10, 8).
        final int oldSize = models.size();
        // Main double video pages build ItemMainVideoRecommendStaggeredModel rows; every other
        // page type builds ItemRecommendStaggeredModel rows.
        if (pageType == FeedPageType.MAIN_DOUBLE_VIDEO) {
            Observable.from(feedsData)
                    .map(FeedsExtractFunc.getInstance())
                    .concatMap(ListToObservableFunc.getInstance())
                    .map(MainVideoModelFunc.create(this, timestamp))
                    .toList()
                    .subscribe(new FlowSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            // toList emits a single list, so this runs once per batch.
                            addModels((List<ItemMainVideoRecommendStaggeredModel>) o);
                        }

                        public void addModels(List<ItemMainVideoRecommendStaggeredModel> list) {
                            models.addAll(list);
                            if (isFirstPage) {
                                // A first page is notified as a whole, since removeFeedModels and
                                // the header rows also changed earlier positions.
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyItemRangeInserted(oldSize, models.size() - oldSize);
                            }
                        }
                    });
        } else {
            Observable.from(feedsData)
                    .map(RecommendFeedsExtractFunc.getInstance())
                    .concatMap(RecommendListToObservableFunc.getInstance())
                    .map(RecommendStaggeredModelFunc.create(this, timestamp))
                    .toList()
                    .subscribe(new FlowSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            addModels((List<ItemRecommendStaggeredModel>) o);
                        }

                        public void addModels(List<ItemRecommendStaggeredModel> list) {
                            models.addAll(list);
                            if (isFirstPage) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyItemRangeInserted(oldSize, models.size() - oldSize);
                            }
                        }
                    });
        }
    }

    /**
     * Adds one topic row only when the data has topics and the list has no topic-style row yet;
     * the row is tagged with this channel id.
     */
    private void addTopicModel(List<RecommendFeedModel> models, RecChannelFeedResponse.RecommendTopicData topicData) {
        boolean hasTopicStyle = hasStyle(RecommendFeedModel.RecommendStyleType.ITEM_TOPIC_STYLE);
        if (topicData != null && !hasTopicStyle && ObjectUtils.isNotEmpty(topicData.getRecoTopics())) {
            ItemRecommendTopicModel topicModel = new ItemRecommendTopicModel(topicData.getRecoTopics(), true);
            topicModel.setChannelId(channelId);
            models.add(topicModel);
        }
    }

    /**
     * Removes only rows of the two staggered feed styles and keeps header rows; removing through
     * the iterator avoids a ConcurrentModificationException during the loop.
     */
    private void removeFeedModels(List<RecommendFeedModel> models) {
        for (Iterator<RecommendFeedModel> iterator = models.iterator(); iterator.hasNext(); ) {
            RecommendFeedModel model = iterator.next();
            RecommendFeedModel.RecommendStyleType type = model.getRecommendStyleType();
            if (type == RecommendFeedModel.RecommendStyleType.ITEM_STAGGERED || type == RecommendFeedModel.RecommendStyleType.ITEM_MAIN_VIDEO_STAGGERED) {
                iterator.remove();
            }
        }
        // Notifies the whole set even when nothing was removed.
        adapter.notifyDataSetChanged();
    }
}
