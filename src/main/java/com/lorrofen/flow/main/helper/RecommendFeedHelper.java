/*
 * Builds a feed detail list that puts one feed, expanded into header, content, footer, comment and
 * timestamp rows, above a staggered grid of recommended feeds fetched over HTTP and cached per
 * channel. loadFeed resolves the feed, preferring a copy found in the channel cache, and bindFeed
 * then sets up the title bar, inserts the feed rows, requests recommendations and asks whether the
 * feed is collected. onScrolled accumulates the scroll offset to switch the root background and to
 * collapse the title into a compact bar with nickname, collect, share and follow controls. Every
 * list change is written straight into the adapter's data list and followed by a ranged notify.
 */
package com.lorrofen.flow.main.helper;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.dreamtobe.kpswitch.widget.KPSwitchRootRelativeLayout;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.image.type.OfflineType;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.request.FeedStatisticsRequest;
import com.lorrofen.flow.data.model.main.request.RecStaggerFeedRequest;
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.type.FeedListType;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.room.recommend.RecommendCacheManager;
import com.lorrofen.flow.data.room.recommend.entity.FeedRoomEntity;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.mvp.model.ItemFeedContentModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedDividerModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedFooterModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedHeaderModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedOutSideCommentModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedRelationModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedStaggeredModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedTimestampModel;
import com.lorrofen.flow.statistics.StatisticBean;
import com.lorrofen.flow.video.mvp.model.ItemFeedVideoContentModel;

import java.util.List;

import rx.Observable;

public class RecommendFeedHelper {

    private final KPSwitchRootRelativeLayout rootLayout;
    private final CustomTitleBarItem titleBar;
    private final FeedDetailListAdapter adapter;
    private final PullRecyclerView recyclerView;
    /**
     * Running sum of every dy passed to onScrolled; it is never reset here, so both thresholds
     * compare against the total scroll since this helper was created.
     */
    private int scrollDistance;
    /**
     * The feed shown at the top; loadRecommendFeeds, setupHeaderViews and refreshCollectState
     * dereference it, so they expect it to be set first.
     */
    ItemFeedDataEntity feedEntity;
    boolean feedCollected;
    /**
     * Both coordinates stay -1 when no cached location exists and are then sent as they are in the
     * recommend request.
     */
    private double latitude = -1; // 纬度
    private double longitude = -1; // 经度
    final StatisticBean statisticBean;
    private int channelId;
    /**
     * Starts at 0; each successful recommend response overwrites it, and the next
     * loadRecommendFeeds call sends it back in the request.
     */
    private long recoTimestamp;
    final RecChannelsResponse.Channel channel;
    /**
     * May be null; the follow click handler checks for that and falls back to an empty exposure id
     * and channel -1.
     */
    com.lorrofen.flow.statistics.FeedExposureTracker statisticsHelper;

    public RecommendFeedHelper(KPSwitchRootRelativeLayout rootLayout, PullRecyclerView recyclerView, CustomTitleBarItem titleBar,
                               FeedDetailListAdapter adapter, StatisticBean statisticBean, com.lorrofen.flow.statistics.FeedExposureTracker statisticsHelper, int channelId, RecChannelsResponse.Channel channel) {
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.statisticBean = statisticBean;
        this.statisticsHelper = statisticsHelper;
        this.channelId = channelId;
        this.channel = channel;
        // The cached location is read once, at construction; later location changes do not reach
        // this helper.
        final com.lorrofen.flow.common.location.GeoLocation cacheLocation = FlowApplication.getHomePageDataProvider().getCacheLocation();
        if (cacheLocation != null) {
            latitude = cacheLocation.getLatitude();
            longitude = cacheLocation.getLongitude();
        }
    }

    public ItemFeedDataEntity getFeedEntity() {
        return feedEntity;
    }

    public void setCollected(boolean feedCollected) {
        this.feedCollected = feedCollected;
    }

    public boolean isCollected() {
        return feedCollected;
    }

    /**
     * A null entity keeps the previously set feedEntity. If reading the channel cache fails, no
     * feed is bound and only the recommend grid is requested.
     */
    public void loadFeed(ItemFeedDataEntity entity, PositionListener listener) {
        if (entity != null) {
            feedEntity = entity;
        }
        RecommendCacheManager.getInstance().refreshFeeds(channelId, entities -> {
            // With nothing cached for the channel, the current feed is bound directly.
            if (com.lorrofen.flow.common.ObjectUtils.isEmpty2(entities)) {
                if (feedEntity != null) {
                    bindFeed(listener, feedEntity);
                }
            } else {
                // Searches the feed lists of every cached page for the item with the same feed id,
                // keeps one per id, and falls back to the passed entity when nothing matches, so
                // exactly one feed reaches bindFeed. For example, if the cache holds that id
                // twice, distinct lets only the first through, and bindFeed then stores that
                // cached copy in place of the passed one.
                Observable.from(entities)
                        .flatMap(feedRoom -> Observable.from(feedRoom.getFeedDataList()))
                        .flatMap(feedData -> Observable.from(feedData.getFeeds()))
                        .filter(feedItem -> TextUtils.equals(feedItem.getFeedId(), entity.getFeedId()))
                        .distinct(feedItem -> feedItem.getFeedId())
                        .defaultIfEmpty(entity)
                        .subscribe(new com.lorrofen.flow.common.FlowSubscriber() {
                            @Override
                            public void onNext(Object feed) {
                                onFeedLoaded((ItemFeedDataEntity) feed);
                            }

                            public void onFeedLoaded(ItemFeedDataEntity entity) {
                                bindFeed(listener, entity);
                            }
                        });
            }
        }, o -> loadRecommendFeeds());
    }

    /**
     * Beyond 500px of total scroll the root uses shape_look_friend_bg, and at 500 or below
     * shape_stagger_feed_bg. This runs on every scroll event; exceptions are printed and swallowed
     * so scrolling carries on.
     */
    private void updateBackground() {
        try {
            if (scrollDistance > 500) {
                rootLayout.setBackgroundResource(R.drawable.shape_look_friend_bg);
            } else {
                rootLayout.setBackgroundResource(R.drawable.shape_stagger_feed_bg);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Collapses the title bar once the total passes 150px and restores it at 150 or below. The
     * visibility checks make each change happen only on a crossing: scrolling from 140 to 160
     * hides the title once, and further scrolling to 300 does nothing. Nothing changes while no
     * feed is set.
     */
    public void onScrolled(int dy) {
        scrollDistance += dy;
        updateBackground();
        if (feedEntity != null) {
            if (scrollDistance > 150) {
                if (titleBar.getTitle().getVisibility() != View.GONE) {
                    titleBar.getTitle().setVisibility(View.GONE);
                    titleBar.getLeftSecondText().setText(feedEntity.getNickName());
                    // The icon reflects feedCollected at the moment of crossing; later changes
                    // arrive through refreshCollectState.
                    int iconRes = feedCollected ? R.drawable.icon_collect : R.drawable.icon_collect_state_off;
                    getCollectButton().setImageResource(iconRes);
                    getCollectButton().setVisibility(View.VISIBLE);
                    getShareButton().setVisibility(View.VISIBLE);
                    // The follow button is shown only for relations that ProfileHelper accepts,
                    // but the restore branch hides it unconditionally.
                    if (com.lorrofen.flow.userprofile.action.ProfileHelper.isEligibleType(feedEntity.getFollowRelation())) {
                        titleBar.getLayoutRelationButton().setFollowRelation(feedEntity.getFollowRelation());
                        titleBar.getLayoutRelationButton().setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (titleBar.getTitle().getVisibility() != View.VISIBLE) {
                    titleBar.getTitle().setVisibility(View.VISIBLE);
                    titleBar.getLeftSecondText().setText("");
                    getCollectButton().setVisibility(View.GONE);
                    titleBar.getLayoutRelationButton().setVisibility(View.GONE);
                    getShareButton().setVisibility(View.GONE);
                }
            }
        }
    }

    public ImageView getCollectButton() {
        return titleBar.getRightSecondIcon();
    }

    public ImageView getShareButton() {
        return titleBar.getRightIcon();
    }

    /**
     * Order matters: setupHeaderViews and addFeedItems read feedEntity, so it is assigned first,
     * and the feed rows are appended synchronously before the recommend request so the grid lands
     * below them.
     */
    private void bindFeed(PositionListener listener, ItemFeedDataEntity entity) {
        this.feedEntity = entity;

        setupHeaderViews();
        addFeedItems(CollectionUtils.singletonList(entity), feedEntity.getFeedId(), listener, FeedPageType.RECOMMEND);
        loadRecommendFeeds();

        // Only a positive collected answer updates state; a not-collected or null response leaves
        // feedCollected as it was.
        com.lorrofen.flow.utils.UserUtils.requestFeedShare(feedEntity.getFeedId(), response -> {
            if (response != null && response.isFeedCollected()) {
                feedCollected = response.isFeedCollected();
                refreshCollectState(); // 刷新收藏状态
            }
        });
    }

    /**
     * Updates the header row whose feed id matches the current feed, stopping at the first match,
     * then refreshes the title bar icon only when the compact bar is showing, that is, when the
     * title is hidden.
     */
    public void refreshCollectState() {
        final List<com.lorrofen.flow.main.mvp.model.FeedDataModel> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            final com.lorrofen.flow.main.mvp.model.FeedDataModel feedDataModel = data.get(i);
            if (feedDataModel.getFeedDataType() == com.lorrofen.flow.main.mvp.model.FeedDataModel.FeedDataType.FEED_HEADER) {
                ItemFeedHeaderModel headerModel = (ItemFeedHeaderModel) feedDataModel;
                if (TextUtils.equals(feedEntity.getFeedId(), headerModel.feedId())) {
                    headerModel.setFeedCollected(feedCollected);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
        int iconRes = feedCollected ? R.drawable.icon_collect : R.drawable.icon_collect_state_off;
        if (titleBar.getTitle().getVisibility() == View.GONE) {
            getCollectButton().setVisibility(View.VISIBLE);
            getCollectButton().setImageResource(iconRes);
        }
    }

    /**
     * Prepares the compact title bar. Share and collect start hidden, collect is resized to a 22dp
     * square with no padding, and the follow button is placed at 68 by 25dp to the right of
     * text_second_button with 16dp side margins.
     */
    private void setupHeaderViews() {
        titleBar.getLeftSecondText().setTextSize(14);
        titleBar.getLeftSecondText().setMaxWidth(ViewUtils.dpToPxFromApp(70.0F));
        getShareButton().setImageResource(R.drawable.icon_share);
        getShareButton().setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = getCollectButton().getLayoutParams();
        layoutParams.width = com.lorrofen.flow.common.ViewUtils.dpToPxFromApp(22.0F);
        layoutParams.height = com.lorrofen.flow.common.ViewUtils.dpToPxFromApp(22.0F);
        getCollectButton().setLayoutParams(layoutParams);
        getCollectButton().setPadding(0, 0, 0, 0);
        getCollectButton().setVisibility(View.GONE);

        titleBar.getLayoutRelationButton().setFollowRelation(feedEntity.getFollowRelation());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewUtils.dpToPxFromApp(68.0F), ViewUtils.dpToPxFromApp(25.0F));
        params.addRule(RelativeLayout.RIGHT_OF, R.id.text_second_button);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.leftMargin = ViewUtils.dpToPxFromApp(16.0F);
        params.rightMargin = ViewUtils.dpToPxFromApp(16.0F);
        titleBar.getLayoutRelationButton().setLayoutParams(params);
        // Clicks are throttled. In the followWithRemark callback the action is reported with the
        // exposure channel only when the page type is RECOMMEND and the tracker knows a channel;
        // otherwise it is reported without a channel, and not at all for PAGE_NON.
        com.lorrofen.flow.utils.FeedViewUtils.setThrottledClickListener(titleBar.getLayoutRelationButton(), o -> {
            String exposureId = statisticsHelper != null ? statisticsHelper.getExposureEid(feedEntity.getFeedId()) : "";

            com.lorrofen.flow.utils.FollowManager.followWithRemark(feedEntity.getUserId(), resolveSourceType(statisticBean), exposureId, feedEntity.getFeedId(), data -> {
                final PageUserActionStatisticsData.PageType pageType = com.lorrofen.flow.statistics.StatisticsReporter.toPageType(FeedPageType.RECOMMEND, false);
                if (pageType != PageUserActionStatisticsData.PageType.PAGE_NON) {
                    int channelId = statisticsHelper == null ? -1 : statisticsHelper.getExposureChannelId(feedEntity.getFeedId());
                    if (pageType == PageUserActionStatisticsData.PageType.RECOMMEND && channelId != -1) {
                        com.lorrofen.flow.utils.FeedStatsHelper.reportPageActionWithChannel(PageUserActionStatisticsData.ActionType.FOLLOW_ACTION, pageType, channelId);
                    } else {
                        com.lorrofen.flow.utils.FeedStatsHelper.reportPageAction(PageUserActionStatisticsData.ActionType.FOLLOW_ACTION, pageType);
                    }
                }
            });
        });
    }

    /**
     * Falls back to source type 1 when no bean is given.
     */
    private int resolveSourceType(StatisticBean bean) {
        return bean != null ? bean.getSourceType() : 1;
    }

    /**
     * Needs feedEntity to be set, since its feed id goes into the request together with the
     * channel, the last recoTimestamp and the location.
     */
    public void loadRecommendFeeds() {
        FlowApplication.getHttpManager().getHomeFeedService()
                .recommendStaggerFeeds(new CommonPostBody(new RecStaggerFeedRequest(
                        feedEntity.getFeedId(), channelId, recoTimestamp, latitude, longitude)))
                .enqueue(new RepeatLoginResponseListener() {
                    @Override
                    public void success(Object model) {
                        handleResponse((RecChannelFeedResponse) model);
                    }

                    public void handleResponse(RecChannelFeedResponse response) {
                        if (response != null && response.getData() != null) {
                            final RecChannelFeedResponse.RecChannelFeedData data = response.getData();
                            // Load more stays enabled only while pages return rows, so an empty
                            // page disables it. Rows are cached before they are shown, and
                            // recoTimestamp is taken from this page for the next request.
                            recyclerView.stopRefreshing();
                            recyclerView.setLoadMoreEnabled(!CollectionUtils.isEmpty(data.getRows()), true);
                            cacheFeeds(data.getRows());
                            appendFeeds(data);
                            recoTimestamp = data.getRecoTimestamp();
                        } else {
                            // A null response or null data ends refreshing and turns load more
                            // off; a failure code only ends refreshing and leaves load more as it
                            // was.
                            recyclerView.refreshData(false);
                            recyclerView.setLoadMoreEnabled(false, true);
                        }
                    }

                    @Override
                    public void failure(int failCode) {
                        recyclerView.refreshData(false);
                    }
                });
    }

    /**
     * Stores the page under this channel so a later loadFeed can search it; empty pages are
     * skipped.
     */
    private void cacheFeeds(List<RecChannelFeedResponse.FeedData> rows) {
        if (!com.lorrofen.flow.common.ObjectUtils.isEmpty2(rows)) {
            RecommendCacheManager.getInstance().saveFeed(new FeedRoomEntity(channelId, rows));
        }
    }

    /**
     * Adds one relation line before the first page of recommendations and none for later pages,
     * then one staggered model per feed, in row order because concatMap keeps the order.
     */
    private void appendFeeds(RecChannelFeedResponse.RecChannelFeedData data) {
        if (!CollectionUtils.isEmpty(data.getRows())) {
            final List<com.lorrofen.flow.main.mvp.model.FeedDataModel> items = adapter.getData();
            final int startIndex = items.size();
            if (!hasRelationLine(adapter)) {
                items.add(new ItemFeedRelationModel());
            }
            Observable.from(data.getRows())
                    .map(rows -> rows.getFeeds())
                    .concatMap(feeds -> Observable.from((Iterable<ItemFeedDataEntity>) feeds))
                    .map(entity -> new ItemFeedStaggeredModel(entity, channel, data.getRecoTimestamp()))
                    .subscribe(new com.lorrofen.flow.common.FlowSubscriber() {
                        @Override
                        public void onNext(Object model) {
                            onModelReady((ItemFeedStaggeredModel) model);
                        }

                        // Example: with 10 rows and the relation line just added, the first model
                        // makes 12 rows and notifies 2 inserts at 10; the next model notifies 1
                        // insert at 12.
                        private int notifiedEnd = startIndex;

                        public void onModelReady(ItemFeedStaggeredModel model) {
                            items.add(model);
                            // Notifies only the rows added since the previous notification,
                            // starting at startIndex so the divider is included once.
                            adapter.notifyItemRangeInserted(notifiedEnd, items.size() - notifiedEnd);
                            notifiedEnd = items.size();
                        }
                    });
        }
    }

    /**
     * Linear scan of all rows for a FEED_RELATION_LINE entry.
     */
    private boolean hasRelationLine(FeedDetailListAdapter adapter) {
        for (com.lorrofen.flow.main.mvp.model.FeedDataModel model : adapter.getData()) {
            if (model.getFeedDataType() == com.lorrofen.flow.main.mvp.model.FeedDataModel.FeedDataType.FEED_RELATION_LINE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Posts one show statistic for the first ItemFeedContentModel at or after startViewPosition
     * and then stops. An empty list or a position of -1 reports nothing, and so does a position
     * past the end.
     */
    public void reportFeedShow(int startViewPosition) {
        final List<com.lorrofen.flow.main.mvp.model.FeedDataModel> models = adapter.getData();
        if (CollectionUtils.isEmpty(models) || startViewPosition == -1) {
            return;
        }
        for (int i = startViewPosition; i < models.size(); i++) {
            com.lorrofen.flow.main.mvp.model.FeedDataModel feedDataModel = models.get(i);
            if (feedDataModel instanceof ItemFeedContentModel) {
                ItemFeedContentModel contentModel = (ItemFeedContentModel) feedDataModel;
                FeedStatisticsRequest.Request.Builder builder = new FeedStatisticsRequest.Request.Builder();
                builder.feedId(contentModel.getItemFeedData().getFeedId()).show(1);
                com.lorrofen.flow.utils.UserUtils.postFeedStatistics2(builder);
                return;
            }
        }
    }

    /**
     * Appends eight rows per feed: a 16dp divider, header, photo or video content, an 8dp divider,
     * footer, outside comment, timestamp and a 10dp divider, then notifies the whole appended
     * range once. Every feed type other than FEED_PHOTO_TYPE gets the video content model.
     */
    private void addFeedItems(List<ItemFeedDataEntity> feedDataList, String targetFeedId, PositionListener listener, FeedPageType pageType) {
        final List<com.lorrofen.flow.main.mvp.model.FeedDataModel> items = adapter.getData();
        final int itemCount = items.size();
        int targetPosition = 0;
        for (int i = 1; i <= feedDataList.size(); i++) {
            final ItemFeedDataEntity feedData = feedDataList.get(i - 1);
            items.add(new ItemFeedDividerModel(com.lorrofen.flow.common.ViewUtils.dpToPxFromApp(16.0F), feedData.getFeedId()));
            items.add(buildHeaderModel(feedData, pageType, OfflineType.FOLLOW));
            if (FeedListType.getTypeByValue(feedData.getFeedType()) == FeedListType.FEED_PHOTO_TYPE) {
                final ItemFeedContentModel contentModel = new ItemFeedContentModel(feedData, pageType, OfflineType.FOLLOW, false);
                contentModel.setStatisticsHelper(statisticsHelper);
                items.add(contentModel);
            } else {
                final ItemFeedVideoContentModel videoContentModel = new ItemFeedVideoContentModel(pageType, feedData);
                videoContentModel.setStatisticsHelper(statisticsHelper);
                items.add(videoContentModel);
            }
            items.add(new ItemFeedDividerModel(com.lorrofen.flow.common.ViewUtils.dpToPxFromApp(8.0F), feedData.getFeedId()));
            items.add(buildFooterModel(null, feedData, pageType));
            items.add(new ItemFeedOutSideCommentModel(feedData, pageType, false));
            items.add(new ItemFeedTimestampModel(feedData, false));
            items.add(new ItemFeedDividerModel(com.lorrofen.flow.common.ViewUtils.dpToPxFromApp(10.0F), feedData.getFeedId()));
            if (feedData.getFeedId().equals(targetFeedId)) {
                // For the i-th feed, counted from 1, the reported position is i * 7 - 7;
                // bindFeed's single-entry list gives 0 when its id matches, and 0 is also reported
                // when nothing matches.
                targetPosition = i * 7 - 7;
            }
        }
        adapter.notifyItemRangeInserted(itemCount, items.size() - itemCount);
        if (listener != null) {
            listener.onPositionFound(targetPosition);
        }
    }

    /**
     * The comment entity is attached only when it is non-null and has a non-empty nickname;
     * addFeedItems passes null, so its footers carry none.
     */
    private ItemFeedFooterModel buildFooterModel(ItemCommentEntity rowsEntity, ItemFeedDataEntity feedData, FeedPageType feedPageType) {
        ItemFeedFooterModel model = new ItemFeedFooterModel(feedData, feedPageType,  false);
        if (rowsEntity != null && com.lorrofen.flow.common.ResourceUtils.isNotEmpty(rowsEntity.getNickName())) {
            model.setItemCommentEntity(rowsEntity);
        }
        return model;
    }

    /**
     * Each header is wired to the shared tracker, the statistic bean and the channel id and shows
     * the collect button, whose state refreshCollectState updates later.
     */
    @NonNull
    private ItemFeedHeaderModel buildHeaderModel(ItemFeedDataEntity feedData, FeedPageType pageType, OfflineType offlineType) {
        ItemFeedHeaderModel headerModel = (new ItemFeedHeaderModel(feedData, false, offlineType, pageType));
        headerModel.setStatisticsHelper(statisticsHelper);
        headerModel.setStatisticBean(statisticBean);
        headerModel.setRecommendChannel(channelId);
        headerModel.setShouldShowCollectionButton(true);
        return headerModel;
    }

    /**
     * Returns an empty string rather than null when no feed is set.
     */
    public String getFeedId2() {
        return feedEntity == null ? "" : feedEntity.getFeedId();
    }

    /**
     * Receives the index computed in addFeedItems, once per addFeedItems call, even when no feed
     * matched.
     */
    public interface PositionListener {
        void onPositionFound(int position);
    }
}
