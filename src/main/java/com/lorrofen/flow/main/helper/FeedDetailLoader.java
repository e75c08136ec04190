/*
 * Builds the rows of a feed detail list and loads its data according to the entry page named in an
 * Intent. loadFeedsFromIntent fills the first screen from caches (recommend channel, music-style
 * detail pages, picture and video walls). For message, push and banner entries it instead
 * validates one feed and fetches it. loadFeedsForPageType loads further pages over the network for
 * recommend, the two walls and favorites. The loaders feed into loadFeedsWithFallback, mostly
 * through addFeedsWithPage, and appendFeedModels then adds rows to the adapter's data and reports
 * the row to scroll to through FeedPositionCallback. Paging state lives in pageIndex for the walls
 * and in recommendTimestamp for the recommend and favorites cursors.
 */
package com.lorrofen.flow.main.helper;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.location.GeoLocation;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.image.type.OfflineType;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.event.RecChannelFeedScrollToPositionEvent;
import com.lorrofen.flow.data.model.collect.request.FavoritesDetailRequest;
import com.lorrofen.flow.data.model.collect.response.FavoritesDetailResponse;
import com.lorrofen.flow.data.model.common.CommonPageWithUserIdRequest;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.request.FeedStatisticsRequest;
import com.lorrofen.flow.data.model.main.request.RecChannelFeedRequest;
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.data.model.type.FeedListType;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.model.userprofile.response.ItemFeedDetailInfoResponse;
import com.lorrofen.flow.data.model.userprofile.response.UserFeedAllPictureResponse;
import com.lorrofen.flow.data.model.userprofile.response.UserFeedAllVideoResponse;
import com.lorrofen.flow.data.room.feed.entity.FeedEntity;
import com.lorrofen.flow.data.room.recommend.RecommendCacheManager;
import com.lorrofen.flow.data.room.recommend.entity.FeedRoomEntity;
import com.lorrofen.flow.data.room.userprofile.UserProfileCache;
import com.lorrofen.flow.data.room.userprofile.cache.UserFeedVideo;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.main.activity.FeedDetailListPageActivity.FromPageType;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedContentModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedDividerModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedFooterModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedHeaderModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedOutSideCommentModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedTimestampModel;
import com.lorrofen.flow.main.mvp.presenter.ItemFeedContentPresenter;
import com.lorrofen.flow.statistics.FeedExposureTracker;
import com.lorrofen.flow.statistics.NetServiceStatisticsReporter;
import com.lorrofen.flow.statistics.StatisticBean;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.FeedDataCache;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.video.mvp.model.ItemFeedVideoContentModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;

/**
 * 帖子详情Loader，根据不同的路径参数加载不同的帖子
 */
public class FeedDetailLoader {
    private final StatisticBean statisticBean;
    private final FeedDetailListAdapter adapter;
    private FeedExposureTracker statisticsHelper;
    /**
     * Read from the Intent in loadFeedsFromIntent and applied to every footer built afterwards,
     * including rows from later pages.
     */
    private boolean showCommentAt;
    /**
     * Turned into the footer expand state by createFooterModel: 1 when true, 0 when false.
     */
    private boolean expandContent;
    /**
     * -1 means the cursor has not yet been read from the Intent. After the first read, each
     * recommend or favorites response overwrites it, so the Intent value seeds only the first
     * request.
     */
    private long recommendTimestamp = -1;
    /**
     * Set once network recommend rows have been added; until then sendVisibleFeedScrollEvent
     * returns at once.
     */
    private boolean hasRecommendFeeds;
    /**
     * Package-private so the listener and action helpers can toggle these views.
     */
    final FrameLayout loadingView;
    final PullRecyclerView recyclerView;
    private int recommendChannelId;

    /**
     * Last page number requested for the picture or video wall, shared by both. 0 means the next
     * request restarts from the page number in the Intent.
     */
    private int pageIndex;

    public FeedDetailLoader(FrameLayout loadingView, PullRecyclerView recyclerView,
                            FeedDetailListAdapter adapter, StatisticBean statisticBean,
                            FeedExposureTracker statisticsHelper, int recommendChannelId) {
        this.loadingView = loadingView;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.statisticBean = statisticBean;
        this.statisticsHelper = statisticsHelper;
        this.recommendChannelId = recommendChannelId;
    }

    public void loadFeedsFromIntent(final Intent intent, @NonNull final TextView invalidView, final FeedPositionCallback callback) {
        showCommentAt = intent.getBooleanExtra("key_message_nt_comment_at", false);
        expandContent = intent.getBooleanExtra("key_expand_feed_content", false);
        final String feedId = intent.getStringExtra("key_feed_id");
        final String commentId = intent.getStringExtra("key_feed_comment_id");
        // Defaults to 0 when the extra is absent. That 0 is passed on as the user id for the
        // isSelf check and the requests.
        long userId = intent.getLongExtra("key_user_id", 0);
        // 获取当前页面入口类型（不同入口类型有不同的数据API）
        FromPageType fromPageType = (FromPageType) intent.getSerializableExtra("key_from_page_type");

        // A missing or unlisted page type matches no branch, so nothing is loaded and the callback
        // is never called.
        if (fromPageType == FromPageType.RECOMMEND) {
            // 推荐频道流加载缓存数据
            int currentChannelId = intent.getIntExtra("key_channel_id", 0);
            loadChannelCacheFeeds(currentChannelId, feedId, userId, callback);
        } else if (fromPageType == FromPageType.MUSIC_DETAIL || fromPageType == FromPageType.SUBJECT_DETAIL
                || fromPageType == FromPageType.BRAND_DETAIL || fromPageType == FromPageType.LOCATION_DETAIL
                || fromPageType == FromPageType.FAVORITES_DETAIL) {
            // 音乐详情流、主题详情流、品牌详情流、地点详情流加载缓存数据
            boolean fromMusicWallPage = intent.getBooleanExtra("key_from_music_wall_page", false);
            // Only a music detail page opened from the music wall of the user's own profile counts
            // as self. The subject, brand, location and favorites pages always pass false.
            boolean isSelf = fromPageType == FromPageType.MUSIC_DETAIL && fromMusicWallPage && ProfileHelper.isSelf(userId);
            loadMusicFeeds(feedId, userId, callback, fromMusicWallPage, isSelf);
        } else if (fromPageType == FromPageType.PICTURE_WALL) {
            // 图片墙流加载数据
            loadUserPictureWallFeeds(feedId, userId, callback);
        } else if (fromPageType == FromPageType.VIDEO_WALL) {
            // 视频墙流加载数据
            loadUserVideoWallFeeds(feedId, userId, callback);
        } else if (fromPageType == FromPageType.ITEM_MESSAGE || fromPageType == FromPageType.JPUSH_MESSAGE || fromPageType == FromPageType.BANNER) {
            // 消息流 或者 推送消息流 加载数据
            recyclerView.setCanRefresh(false);
            recyclerView.setCanLoadMore(false);
            loadingView.setVisibility(View.VISIBLE);
            // Refresh and load-more are turned off and the loading view is shown first;
            // FeedValidationListener hides the loading view on an invalid feed, and the
            // single-feed fetch hides it when it finishes.
            UserUtils.checkFeedValid(feedId, FeedValidationListener.create(this, invalidView, commentId, feedId, userId, callback));
        }
    }

    public void loadFeedsForPageType(Intent intent) {
        // 获取当前页面入口类型（不同入口类型有不同的数据API）
        FromPageType fromPageType = (FromPageType) intent.getSerializableExtra("key_from_page_type");

        // The page type holds one value, so at most one of these four independent branches runs.
        if (fromPageType == FromPageType.RECOMMEND) {
            // 推荐频道流
            if (recommendTimestamp == -1) {
                recommendTimestamp = intent.getLongExtra("key_recommend_load_more_tag", 0);
            }
            int currentChannelId = intent.getIntExtra("key_channel_id", 0);
            //  加载推荐频道流
            loadRecChannelFeed(currentChannelId, recommendTimestamp);
        }

        if (fromPageType == FromPageType.PICTURE_WALL) {
            // 加载图片墙
            long userId = intent.getLongExtra("key_user_id", 0);
            // Both walls read their starting page from this same extra.
            int currentPageNum = intent.getIntExtra("key_picture_wall_request_pagenum", 0);
            loadUserPictureFeeds(userId, currentPageNum);
        }

        if (fromPageType == FromPageType.VIDEO_WALL) {
            // 加载视频墙
            long userId = intent.getLongExtra("key_user_id", 0);
            int currentPageNum = intent.getIntExtra("key_picture_wall_request_pagenum", 0);
            loadUserVideoFeeds(userId, currentPageNum);
        }

        if (fromPageType == FromPageType.FAVORITES_DETAIL) {
            long userId = intent.getLongExtra("key_user_id", 0);
            String favoritesId = intent.getStringExtra("key_favorites_id");
            int type = intent.getIntExtra("key_favorites_type", 1);
            if (recommendTimestamp == -1) {
                recommendTimestamp = intent.getLongExtra("key_recommend_load_more_tag", 0);
            }
            // Favorites shares recommendTimestamp with the recommend path as its paging cursor.
            loadFavoritesDetail(userId, favoritesId, type, recommendTimestamp);
        }
    }

    /**
     * Looks for the first visible content row whose media view is more than half on screen, and
     * posts its feed id with the channel id so the recommend channel can scroll to the same feed.
     * Only one event is sent per call.
     */
    public void sendVisibleFeedScrollEvent(RecyclerView recyclerView) {
        List<FeedDataModel> feedDataModels = adapter.getData();
        if (CollectionUtils.isEmpty(feedDataModels) || !hasRecommendFeeds) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // NO_POSITION is -1, which means nothing is laid out yet.
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
            return;
        }
        for (int position = firstVisibleItemPosition; position <= lastVisibleItemPosition; position++) {
            // Assumes layout positions match adapter data indices. A position of -1 (no visible
            // item) returns before the loop.
            final FeedDataModel dataModel = feedDataModels.get(position);
            View itemView = findItemViewAt(recyclerView, position);
            if (itemView != null && isMostlyVisible(itemView) && dataModel instanceof ItemFeedContentModel) {
                String feedId = ((ItemFeedContentModel) dataModel).getItemFeedData().getFeedId();
                final RecChannelFeedScrollToPositionEvent scrollToPositionEvent = new RecChannelFeedScrollToPositionEvent(feedId, recommendChannelId);
                EventBus.getDefault().post(scrollToPositionEvent);
                break;
            }
        }
    }

    /**
     * Returns the presenter's texture view rather than the whole row, so visibility is measured on
     * the media area only. Holders of other types, or holders without an ItemFeedContentPresenter,
     * give null.
     */
    private View findItemViewAt(RecyclerView recyclerView, int position) {
        RecyclerView.ViewHolder viewHolderAtAdapterPositionOfSubtree = recyclerView.findViewHolderForLayoutPosition(position);
        if (viewHolderAtAdapterPositionOfSubtree instanceof BaseRecycleAdapter.BaseViewHolder) {
            Object presenter = ((BaseRecycleAdapter.BaseViewHolder) viewHolderAtAdapterPositionOfSubtree).presenter;
            if (presenter != null && presenter instanceof ItemFeedContentPresenter) {
                return ((ItemFeedContentPresenter) presenter).getFeedTextureView();
            }
        }
        return null;
    }

    /**
     * Divides the on-screen area by the full drawn area; both locals named as height and width
     * actually hold areas. For example, a 1000×500 view with 300 rows on screen gives 300000 /
     * 500000 = 0.6. A view that is not visible, or has zero area, returns 0.
     */
    @FloatRange(from = 0.0, to = 1.0)
    private float getVisibleRatio(@NonNull View view) {
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        int totalHeight = rect.height() * rect.width();

        Rect curRect = new Rect();
        boolean partVisible = view.getGlobalVisibleRect(curRect, new Point());
        int visibleWidth = curRect.height() * curRect.width();

        if (partVisible && totalHeight > 0) {
            return visibleWidth * 1f / totalHeight;
        }
        return 0f;
    }

    private boolean isMostlyVisible(View itemView) {
        // The comparison is strict, so a view exactly half on screen does not count.
        return getVisibleRatio(itemView) > 0.5f;
    }

    /**
     * 获取更多用户图片墙Feeds流
     */
    private void loadUserPictureFeeds(final long userId, int currentPageNum) {
        // On the first call the request starts one past the Intent's page: an Intent page of 2
        // asks for 3, and later calls ask for 4, 5 and so on.
        pageIndex = pageIndex == 0 ? currentPageNum + 1 : pageIndex + 1;
        CommonPageWithUserIdRequest request = new CommonPageWithUserIdRequest(pageIndex, userId);
        FlowApplication.getHttpManager().getFeedService().getUserAllFeedPicture(new CommonPostBody(request))
                .enqueue(new RepeatLoginResponseListener<UserFeedAllPictureResponse>() {
                    @Override
                    public void success(UserFeedAllPictureResponse response) {
                        recyclerView.refreshData(true);
                        // An empty page turns load-more off, which ends paging for the wall.
                        recyclerView.setLoadMoreEnabled(!CollectionUtils.isEmpty(response.getData().getPhotoList()), true);
                        addFeedsWithPage(response.getData().getPhotoList(), "", userId, null, null, ProfileHelper.isSelf(userId));
                    }

                    @Override
                    public void failure(int code) {
                        recyclerView.refreshData(false);
                        // Resetting to 0 makes the next attempt start again from the Intent page
                        // plus one, not retry the failed page.
                        pageIndex = 0;
                    }
                });
    }

    private void loadFavoritesDetail(final long userId, String favoritesId, int type, long currentNum) {
        // A cursor of 0 makes no request at all, so the list is not refreshed here.
        if (currentNum == 0) {
            return;
        }
        final FavoritesDetailRequest request = new FavoritesDetailRequest(userId, favoritesId, type, currentNum);
        FlowApplication.getHttpManager().getFeedService().getFavoritesDetail(new CommonPostBody(request))
                .enqueue(new RepeatLoginResponseListener<FavoritesDetailResponse>() {
                    @Override
                    public void success(FavoritesDetailResponse response) {
                        recyclerView.refreshData(true);
                        recyclerView.setLoadMoreEnabled(!CollectionUtils.isEmpty(response.getData().getFeedList()), true);
                        // The next load-more continues from the cursor the response gives; 0 ends
                        // paging.
                        recommendTimestamp = response.getData().getNext();
                        addFeedsWithPage(response.getData().getFeedList(), "", userId, null, null, ProfileHelper.isSelf(userId));
                    }

                    @Override
                    public void failure(int code, String desc) {
                        recyclerView.refreshData(false);
                    }
                });
    }

    /**
     * 获取更多用户视频墙Feeds流
     */
    private void loadUserVideoFeeds(final long userId, int currentPageNum) {
        // Uses the same page rule as the picture wall, with the same shared pageIndex.
        pageIndex = pageIndex == 0 ? currentPageNum + 1 : pageIndex + 1;
        CommonPageWithUserIdRequest request = new CommonPageWithUserIdRequest(pageIndex, userId);
        FlowApplication.getHttpManager().getFeedService().getUserAllFeedVideo(new CommonPostBody(request))
                .enqueue(new RepeatLoginResponseListener<UserFeedAllVideoResponse>() {
                    @Override
                    public void success(UserFeedAllVideoResponse response) {
                        recyclerView.refreshData(true);
                        recyclerView.setLoadMoreEnabled(!CollectionUtils.isEmpty(response.getData().getFeedList()), true);
                        addFeedsWithPage(response.getData().getFeedList(), "", userId, null, null, ProfileHelper.isSelf(userId));
                    }

                    @Override
                    public void failure(int code) {
                        recyclerView.refreshData(false);
                        pageIndex = 0;
                    }
                });
    }

    /**
     * 加载推荐频道Feed
     */
    private void loadRecChannelFeed(final int currentChannelId, long recommendTimestamp) {
        // 获取缓存的地址名称
        GeoLocation cacheLocation = FlowApplication.getHomePageDataProvider().getCacheLocation();
        // With no cached location, the request is sent with an empty position name.
        String position = cacheLocation == null ? "" : cacheLocation.getName();
        final RecChannelFeedRequest request = new RecChannelFeedRequest(currentChannelId, recommendTimestamp, position);
        Call<RecChannelFeedResponse> call = FlowApplication.getHttpManager().getHomeFeedService()
                .loadRecChannelFeedData(new CommonPostBody(request));
        // Taken before enqueue so the success and failure handlers can report the request's
        // elapsed time.
        final long startTime = System.currentTimeMillis();
        call.enqueue(new RepeatLoginResponseListener<RecChannelFeedResponse>() {
            @Override
            public void success(RecChannelFeedResponse response) {
                // A missing body is treated as the end of the feed: the refresh is marked as
                // failed and load-more is turned off.
                if (response == null || response.getData() == null) {
                    recyclerView.refreshData(false);
                    recyclerView.setLoadMoreEnabled(false, true);
                    return;
                }
                NetServiceStatisticsReporter.INSTANCE.reportElapsed(8, response, startTime);
                RecChannelFeedResponse.RecChannelFeedData data = response.getData();
                data.setReqChannelId(currentChannelId);
                // The parameter shadows the field, so the qualified name is needed to store the
                // next cursor for the following load-more.
                FeedDetailLoader.this.recommendTimestamp = data.getRecoTimestamp();
                recyclerView.refreshData(true);
                recyclerView.setLoadMoreEnabled(!CollectionUtils.isEmpty(data.getRows()), true);
                addRecommendFeeds(data);
            }

            @Override
            public void failure(int code) {
                NetServiceStatisticsReporter.INSTANCE.reportElapsedFail(8, code, startTime);
                recyclerView.refreshData(false);
            }
        });
    }

    private void addRecommendFeeds(RecChannelFeedResponse.RecChannelFeedData data) {
        // An empty page adds no rows, leaves hasRecommendFeeds unchanged and posts no event.
        if (CollectionUtils.isEmpty(data.getRows())) {
            return;
        }

        long myUserId = FlowApplication.getUserInfoDataProvider().getCurrentUserId();
        final List<ItemFeedDataEntity> recEntityList = new ArrayList<>();
        for (RecChannelFeedResponse.FeedData feedData : data.getRows()) {
            for (ItemFeedDataEntity itemFeedDataEntity : feedData.getFeeds()) {
                // Entries whose getFeedVod is non-null are dropped; only entries where it is null
                // become rows.
                if (itemFeedDataEntity.getFeedVod() == null) {
                    recEntityList.add(itemFeedDataEntity);
                }
            }
        }
        // Rows are tagged with the current user's id and RECOMMEND; there is no feedId or
        // callback, so no scroll position is reported.
        addFeedsWithPage(recEntityList, "", myUserId, null, FeedPageType.RECOMMEND, false);
        hasRecommendFeeds = true;
        // Posts the new cursor together with the raw page data.
        RecChannelFeedScrollToPositionEvent scrollToPositionEvent = new RecChannelFeedScrollToPositionEvent(data.getRecoTimestamp(), data);
        EventBus.getDefault().post(scrollToPositionEvent);
    }

    /**
     * Walks forward from position and sends one show statistic, for the first ItemFeedContentModel
     * it meets. If none lies at or after position, or position is -1, nothing is sent.
     */
    public void sendFeedShowStatistics(int position) {
        List<FeedDataModel> feedDataModels = adapter.getData();
        if (CollectionUtils.isEmpty(feedDataModels) || position == -1) {
            return;
        }

        for (int i = position; i < feedDataModels.size(); i++) {
            final FeedDataModel dataModel = feedDataModels.get(i);
            if (dataModel instanceof ItemFeedContentModel) {
                ItemFeedContentModel itemFeedContentModel = (ItemFeedContentModel) dataModel;
                FeedStatisticsRequest.Request.Builder builder = new FeedStatisticsRequest.Request.Builder();
                builder.feedId(itemFeedContentModel.getItemFeedData().getFeedId()).show(1);
                UserUtils.postFeedStatistics2(builder);
                break;
            }
        }
    }

    /**
     * 加载用户的图片墙Feed流
     */
    private void loadUserPictureWallFeeds(final String feedId, final long userId, final FeedPositionCallback callback) {
        recyclerView.setCanRefresh(false);
        // Load-more stays on so loadFeedsForPageType can fetch more pages from the network after
        // the cached first page.
        recyclerView.setLoadMoreEnabled(true, true);
        List<ItemFeedDataEntity> photosList = new ArrayList<>();
        // A fresh empty list goes into the action, which fills it from the cache result before
        // appending.
        UserProfileCache.getInstance().loadPage(userId, FeedCollectionAction.create(this, photosList, feedId, userId, callback));
    }

    // 按时间倒序排列
    static int compareByTimestamp(FeedEntity first, FeedEntity second) {
        return Long.compare(second.getCreatedTime(), first.getCreatedTime());
    }

    /**
     * 加载用户的视频墙Feed流
     */
    private void loadUserVideoWallFeeds(final String feedId, final long userId, final FeedPositionCallback callback) {
        recyclerView.setCanRefresh(false);
        recyclerView.setLoadMoreEnabled(true, true);
        List<ItemFeedDataEntity> videoList = new ArrayList<>();
        // The video wall uses fetchFeedList with a LoadPageAction over a fresh list, where the
        // picture wall uses loadPage with a FeedCollectionAction.
        UserProfileCache.getInstance().fetchFeedList(userId, LoadPageAction.create(this, videoList, feedId, userId, callback));
    }

    /**
     * Keeps the cache's order, with no sorting, and marks the rows as the user's own when userId
     * is the current profile.
     */
    static void onVideoWallFeedsLoaded(FeedDetailLoader loader, List<ItemFeedDataEntity> videoList, String feedId, long userId,
                                       FeedPositionCallback callback, List<UserFeedVideo> videoEntities) {
        for (UserFeedVideo entity : videoEntities) {
            videoList.add(new ItemFeedDataEntity(entity));
        }
        loader.addFeedsWithPage(videoList, feedId, userId, callback, null, ProfileHelper.isSelf(userId));
    }

    /**
     * 加载音乐流
     */
    private void loadMusicFeeds(String feedId, final long userId, final FeedPositionCallback callback, boolean fromMusicWallPage, boolean isSelf) {
        recyclerView.setCanRefresh(false);
        // These detail pages show only the cached list, so pulling and load-more are both off.
        recyclerView.setCanLoadMore(false);
        // Reads the music-wall list when the page was opened from the music wall, and the main
        // list otherwise.
        List<ItemFeedDataEntity> subFeeds = fromMusicWallPage ? FeedDataCache.getInstance().getSubFeeds() : FeedDataCache.getInstance().getMainFeeds();
        // An empty cache is skipped here rather than passed on, so no single-feed fetch happens
        // and the callback is never called.
        if (CollectionUtils.isNotEmpty(subFeeds)) {
            addFeedsWithPage(subFeeds, feedId, userId, callback, null, isSelf);
        }
    }

    /**
     * 加载频道的缓存Feeds
     */
    private void loadChannelCacheFeeds(int channelId, final String feedId, final long userId, final FeedPositionCallback callback) {
        List<ItemFeedDataEntity> channelFeeds = new ArrayList<>();
        RecommendCacheManager.getInstance().loadFeeds(channelId, LoadMoreAction.create(this, channelFeeds, feedId, userId, callback));
    }

    /**
     * Flattens every cached page's feed groups into channelFeeds in cache order, then appends them
     * as RECOMMEND rows that are never marked as self.
     */
    static void onChannelCacheLoaded(FeedDetailLoader loader, List<ItemFeedDataEntity> channelFeeds, String feedId, long userId,
                                     FeedPositionCallback callback, List<FeedRoomEntity> caches) {
        for (FeedRoomEntity cache : caches) {
            for (RecChannelFeedResponse.FeedData data : cache.getFeedDataList()) {
                channelFeeds.addAll(data.getFeeds());
            }
        }
        loader.recyclerView.setCanRefresh(false);
        // Load-more stays on so loadFeedsForPageType can continue the channel over the network.
        loader.recyclerView.setLoadMoreEnabled(true, true);
        loader.addFeedsWithPage(channelFeeds, feedId, userId, callback, FeedPageType.RECOMMEND, false);
    }

    /**
     * Entry point for the list-based loaders. The empty commentId means a fallback fetch asks for
     * the feed without any comment.
     */
    void addFeedsWithPage(List<ItemFeedDataEntity> feedDataList, String feedId, long userId, FeedPositionCallback callback, FeedPageType feedPageType, boolean isSelf) {
        loadFeedsWithFallback("", feedDataList, feedId, userId, callback, feedPageType, isSelf);
    }

    /**
     * 列表为空时按 feedId 从服务端加载单条帖子
     */
    final void loadFeedsWithFallback(final String commentId, List<ItemFeedDataEntity> feedDataList, final String feedId, final long userId, final FeedPositionCallback callback, final FeedPageType feedPageType, final boolean isSelf) {
        // A non-empty list is appended as is, and no comment entity is attached to the footers.
        if (!CollectionUtils.isEmpty(feedDataList)) {
            appendFeedModels(feedDataList, feedId, callback, feedPageType, null, isSelf);
        } else if (!TextUtils.isEmpty(feedId)) {
            FlowApplication.getHttpManager().getFeedService().getItemFeedDetailInfo(userId, feedId, commentId)
                    .enqueue(new RepeatLoginResponseListener<ItemFeedDetailInfoResponse>() {
                        @Override
                        public void success(ItemFeedDetailInfoResponse response) {
                            // 加载出数据之后把 loading 设置为不可用
                            loadingView.setVisibility(View.GONE);
                            // A null getData appends nothing.
                            if (response.getData() == null) {
                                return;
                            }
                            // The single feed goes through the same row builder, with the
                            // response's comment attached to its footer.
                            appendFeedModels(Collections.singletonList(response.getData()), feedId, callback, feedPageType, getCommentFromResponse(response), isSelf);
                        }

                        @Override
                        public void failure(int code) {
                            // The superclass's failure handling runs before the loading view is
                            // hidden.
                            super.failure(code);
                            loadingView.setVisibility(View.GONE);
                        }
                    });
        }
    }

    private ItemCommentEntity getCommentFromResponse(ItemFeedDetailInfoResponse response) {
        ItemFeedDataEntity dataEntity = response.getData();
        return dataEntity == null ? null : dataEntity.getComment();
    }

    private void appendFeedModels(List<ItemFeedDataEntity> currentFeedDataList, String feedId, FeedPositionCallback callback,
                                  FeedPageType feedPageType, ItemCommentEntity entity, boolean isSelf) {
        // Rows are appended to the list that getData returns, and the inserted range is then
        // announced starting at the old size.
        List<FeedDataModel> datas = adapter.getData();
        int size = datas.size();
        int position = 0;
        for (int i = 1; i <= currentFeedDataList.size(); i++) {
            ItemFeedDataEntity feedEntity = currentFeedDataList.get(i - 1);

            // Adds a 16dp leading divider only when the list starts empty, so only the first batch
            // of a screen gets it.
            if (CollectionUtils.isEmpty(datas)) {
                datas.add(new ItemFeedDividerModel(ViewUtils.dpToPxFromApp(16), feedEntity.getFeedId()));
            }

            datas.add(createHeaderModel(feedEntity, feedPageType, OfflineType.FOLLOW));
            // Any type other than FEED_PHOTO_TYPE gets a video content model.
            if (FeedListType.getTypeByValue(feedEntity.getFeedType()) == FeedListType.FEED_PHOTO_TYPE) {
                ItemFeedContentModel model = new ItemFeedContentModel(feedEntity, feedPageType, OfflineType.FOLLOW, false);
                model.setStatisticsHelper(statisticsHelper);
                datas.add(model);
            } else {
                ItemFeedVideoContentModel model = new ItemFeedVideoContentModel(feedPageType, feedEntity);
                model.setStatisticsHelper(statisticsHelper);
                datas.add(model);
            }

            datas.add(new ItemFeedDividerModel(ViewUtils.dpToPxFromApp(8), feedEntity.getFeedId()));
            datas.add(createFooterModel(entity, feedEntity, feedPageType));
            datas.add(new ItemFeedOutSideCommentModel(feedEntity, feedPageType, false));
            datas.add(new ItemFeedTimestampModel(feedEntity, isSelf));

            boolean hasContent = !TextUtils.isEmpty(feedEntity.getContent()) ||
                    (feedEntity.getFeedFollowUserInfo() != null && !CollectionUtils.isEmpty(feedEntity.getFeedFollowUserInfo().getList())) ||
                    (feedEntity.getComments() != null && !CollectionUtils.isEmpty(feedEntity.getComments().getList()));
            // The closing gap is 21dp when the feed has text, follow users or comments, and 16dp
            // otherwise.
            datas.add(new ItemFeedDividerModel(ViewUtils.dpToPxFromApp(hasContent ? 21 : 16), feedEntity.getFeedId()));
            // If feedId matches no entry, position stays 0; if it matches several, the last one
            // wins. The index counts from the start of this batch only. For example, with the
            // leading divider at 0, i = 3 gives 14, which is feed 2's closing divider just above
            // feed 3's header.
            if (feedEntity.getFeedId().equals(feedId)) {
                // 每条帖子占 7 个列表项
                position = (i * 7) - 7;
            }
        }
        // The callback runs after the insert is announced, so the reported row already exists.
        adapter.notifyItemRangeInserted(size, datas.size() - size);
        if (callback != null) {
            callback.onPositionReady(position);
        }

        // The detail adapter is bound only when the list was empty before this batch.
        if (size == 0) {
            UserUtils.bindDetailAdapter(0, adapter);
        }
    }

    private ItemFeedFooterModel createFooterModel(ItemCommentEntity entity, ItemFeedDataEntity feedEntity, FeedPageType feedPageType) {
        ItemFeedFooterModel model = new ItemFeedFooterModel(feedEntity, feedPageType, false);
        model.setExpandState(expandContent ? 1 : 0);
        // Runs for every feed built while the flag is set, including feeds on later pages.
        if (showCommentAt && feedEntity.getComments() != null) {
            // When opened from a comment mention, this clears the feed's inline comment list. It
            // changes the shared entity, and it skips feeds whose getComments() is null.
            feedEntity.getComments().setList(null);
        }
        // A comment entity without a nickname is ignored.
        if (entity != null && ResourceUtils.isNotEmpty(entity.getNickName())) {
            model.setItemCommentEntity(entity);
        }
        return model;
    }

    @NonNull
    private ItemFeedHeaderModel createHeaderModel(ItemFeedDataEntity dataEntity, FeedPageType feedPageType, OfflineType offlineType) {
        // Each header takes the loader's shared statistics helper and bean, and the channel id
        // given at construction.
        ItemFeedHeaderModel headerModel = new ItemFeedHeaderModel(dataEntity, false, offlineType, feedPageType);
        headerModel.setStatisticsHelper(statisticsHelper);
        headerModel.setStatisticBean(statisticBean);
        headerModel.setRecommendChannel(recommendChannelId);
        return headerModel;
    }

    /**
     * Receives a row index in the adapter data; see appendFeedModels for how it is derived.
     */
    public interface FeedPositionCallback {
        void onPositionReady(int position);
    }
}
