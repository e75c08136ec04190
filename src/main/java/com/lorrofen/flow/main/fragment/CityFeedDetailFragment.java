/*
 * Shows a same-city feed list: it first renders feeds held in a shared cache, then loads pages
 * from a view model using a stored location. appendFeeds expands each feed entity into a fixed run
 * of adapter rows (header, photo or video content, footer, comments, timestamp and dividers).
 * Scroll, touch and lifecycle events are routed to helpers for video playback, comment input,
 * pinch zoom and exposure statistics. The init steps must run in the order set in initViews(View,
 * Bundle), because later helpers take the adapter built earlier. The fields page and hasFeedData
 * are shared by the view-model observer, the load-more callback and the scroll reporting.
 */
package com.lorrofen.flow.main.fragment;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.comment.activity.CommentPageActivity;
import com.lorrofen.flow.comment.mvp.view.CommentEmojiView;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.location.GeoLocation;
import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.commonui.image.type.OfflineType;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.zoom.PinchZoomHelper;
import com.lorrofen.flow.data.event.CityFeedScrollToPositionEvent;
import com.lorrofen.flow.data.event.FeedVideoPraiseEvent;
import com.lorrofen.flow.data.event.FollowRelationEvent;
import com.lorrofen.flow.data.event.RemoveRecommendUserEvent;
import com.lorrofen.flow.data.event.VideoStateDetailFinishAnimEvent;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.CityFeedDataListResponse;
import com.lorrofen.flow.data.model.statistics.FromPage;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.type.FeedListType;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.persistence.provider.CommentDataProvider;
import com.lorrofen.flow.data.room.refresh.FollowRelationStore;
import com.lorrofen.flow.listener.FeedRemovalListener;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.helper.CommentInputHelper;
import com.lorrofen.flow.main.helper.DoubleClickGuideHelper;
import com.lorrofen.flow.main.helper.FollowMoreUserHelper;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedCityHeaderModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedContentModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedDividerModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedFooterModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedOutSideCommentModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedTimestampModel;
import com.lorrofen.flow.main.mvp.presenter.ItemFeedContentPresenter;
import com.lorrofen.flow.main.viewmodel.FeedCityViewModel;
import com.lorrofen.flow.mediaplayer.MusicServiceHelper;
import com.lorrofen.flow.statistics.FeedExposureTracker;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.FeedDataCache;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.location.LocationHelper;
import com.lorrofen.flow.video.helper.FeedVideoScrollHelper;
import com.lorrofen.flow.video.helper.FragmentPlaybackManager;
import com.lorrofen.flow.video.mvp.model.ItemFeedVideoContentModel;
import com.lorrofen.flow.video.mvp.presenter.ItemFeedVideoContentPresenter;
import com.lorrofen.flow.video.widget.FlowFeedVideoPlayer;
import com.lorrofen.flow.widget.keyboard.KeyboardWithEmojiPanelLayout;
import com.daltanex.videoplayer.QQWMultiVideoManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The lazyLoad hook here only shows cached feeds; network pages come only from the pull-refresh
 * and load-more paths.
 */
public class CityFeedDetailFragment extends AsyncLoadFragment {

    @Bind(R.id.recyclerView)
    PullRecyclerView pullRecyclerView;
    @Bind(R.id.text_empty_same_city)
    TextView mTextEmptySameCity;
    @Bind(R.id.view_shortcut_emoji)
    CommentEmojiView viewShortcutEmoji;
    @Bind(R.id.keyboardWithEmojiPanelLayout)
    KeyboardWithEmojiPanelLayout keyboardWithEmojiPanelLayout;

    private CommentInputHelper commentHelper;

    FeedVideoScrollHelper videoScrollHelper;
    PinchZoomHelper zoomViewHelper;
    FragmentPlaybackManager videoPlayHelper;
    FollowMoreUserHelper followMoreUserHelper;
    private DoubleClickGuideHelper feedExposureHelper;
    FeedExposureTracker statisticsHelper;
    FeedDetailListAdapter feedAdapter;
    FeedCityViewModel viewModel;

    /**
     * Current page number. It is set from the intent extra at start, reset to 1 by refreshFeeds
     * and incremented before each load-more request; the observer treats page 1 as a full
     * replacement and higher pages as appends.
     */
    int page = 1;
    /**
     * Built once from stored preferences in initLocation; while it is null, the coordinate getters
     * return 0.0.
     */
    private GeoLocation cityLocation;

    /**
     * Listener created by the video scroll helper. FeedScrollListener forwards to it, so it must
     * be assigned in initVideoHelper before the first scroll event.
     */
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Set once any page returns feeds; postScrollPosition posts nothing until then.
     */
    boolean hasFeedData;

    /**
     * Tears down shared state: it empties the feed cache, stops event delivery to this fragment,
     * pauses and clears every video in the multi-video manager and flushes pending exposure
     * records.
     */
    public void release() {
        FeedDataCache.getInstance().clearCachedFeeds();
        EventBus.getDefault().unregister(this);
        QQWMultiVideoManager.onPauseAll();
        QQWMultiVideoManager.clearAllVideo();

        if (statisticsHelper != null) {
            statisticsHelper.flushExposures();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_city_page;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

        // Fields must be bound before anything below touches the views.
        ButterKnife.bind(this, view);

        // Registration enables the onEventMainThread handlers; release() is the matching
        // unregister.
        EventBus.getDefault().register(this);

        statisticsHelper = new FeedExposureTracker();
        // The starting page comes from the hosting activity's intent and defaults to 1.
        page = getActivity().getIntent().getIntExtra("key_page_size", 1);

        // Order matters: initViews creates feedAdapter, which both the initViewModel observer and
        // initVideoHelper (its builder and the comment helper) use.
        initLocation();
        initViews();
        initViewModel();
        initVideoHelper();
    }

    /**
     * Reads latitude, longitude and province from the shared preference provider. A missing
     * coordinate reads as 0.0, which later makes refreshIfLocated skip the request. GeoLocation
     * takes longitude before latitude.
     */
    private void initLocation() {
        CommentDataProvider provider = FlowApplication.getSharedPreferenceProvider().getCommentDataProvider();
        double mLatitude = getDouble(provider, "latitude");
        double mLongitude = getDouble(provider, "longitude");
        String province = provider.get("province", "");
        cityLocation = new GeoLocation(mLongitude, mLatitude, province);
    }

    /**
     * The scroll helper tracks the list's players, and the playback manager uses it for lifecycle
     * and transitions. Tapping a player in the adapter starts the transition to the detail view.
     */
    private void initVideoHelper() {
        videoScrollHelper = FeedVideoScrollHelper.builder()
                .layoutManager((LinearLayoutManager) pullRecyclerView.getLayoutManager())
                .recyclerView(pullRecyclerView.getRecyclerView())
                .adapter(feedAdapter)
                .build();
        scrollListener = videoScrollHelper.createScrollListener();
        videoPlayHelper = FragmentPlaybackManager.newInstance();
        videoPlayHelper.setFragment(this);
        videoPlayHelper.setScrollHelper(videoScrollHelper);
        feedAdapter.setViewClickCallback(view -> videoPlayHelper.transitionToDetail((FlowFeedVideoPlayer) view));

        initCommentHelper();
    }

    /**
     * The comment helper gets the adapter, list, layout manager, keyboard panel and emoji view. It
     * is also set as the adapter's feed status callback, so it must exist before items report
     * status.
     */
    private void initCommentHelper() {
        commentHelper = new CommentInputHelper(
                this,
                getTitleBar(),
                PageUserActionStatisticsData.PageType.CITY,
                feedAdapter,
                pullRecyclerView.getRecyclerView(),
                (LinearLayoutManager) pullRecyclerView.getLayoutManager(),
                keyboardWithEmojiPanelLayout,
                viewShortcutEmoji
        );
        feedAdapter.setFeedStatusCallback(commentHelper);
    }


    /**
     * EventBus delivers onEventMainThread methods on the main thread. The null check covers events
     * that arrive between registration and initVideoHelper.
     */
    public void onEventMainThread(VideoStateDetailFinishAnimEvent event) {
        if (videoPlayHelper != null) {
            videoPlayHelper.onEventMainThread(event, pullRecyclerView.getLayoutManager());
        }
    }

    /**
     * Passes the event's position to the playback manager's dispatchScrollState.
     */
    public void onEventMainThread(FeedVideoPraiseEvent event) {
        if (videoPlayHelper != null) {
            videoPlayHelper.dispatchScrollState(event.getPosition());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayHelper != null) {
            videoPlayHelper.onResumeFragment();
        }
    }

    @Override
    public void onPause() {
        // On pause, the playback manager is paused, the music service is stopped, all cards are
        // shown again and follow statistics are reported.
        super.onPause();
        if (videoPlayHelper != null) {
            videoPlayHelper.onPauseFragment();
        }
        MusicServiceHelper.stop();
        feedAdapter.showAllCards();
        followMoreUserHelper.reportFollowStatistics();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can be called before the views exist, so the null check guards the forwarding of
        // visibility to the playback manager.
        super.setUserVisibleHint(isVisibleToUser);
        if (videoPlayHelper != null) {
            videoPlayHelper.onVisibilityChanged(isVisibleToUser);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is checked separately by its request code: 1001 with result 200 copies
        // comment changes from the returned intent into the adapter.
        if (requestCode == 1001 && resultCode == 200) {
            // 评论同步
            FeedStatsHelper.syncCommentsFromIntent(data, feedAdapter);
        }
        // Request 4097 reloads only if location services are now enabled and a usable location is
        // stored; request 383 with RESULT_OK hands the data to the comment helper.
        if (requestCode == 4097 && LocationHelper.isLocationEnabled(getActivity())) {
            refreshIfLocated();
        }
        if (requestCode == 383 && resultCode == Activity.RESULT_OK) {
            commentHelper.handleRichIntent(data);
        }
    }

    /**
     * Only cached feeds are shown here; no request is made until a pull refresh or load-more.
     */
    @Override
    protected void lazyLoad() {
        loadCachedFeeds();
    }

    /**
     * The host passes its own handled flag. The comment helper sees every event first, then the
     * zoom helper decides, treating an ongoing pull refresh like an already handled event. The
     * zoom helper's answer is returned.
     */
    public boolean dispatchTouchEvent(MotionEvent ev, boolean handled) {
        //取消空白处软件隐藏
        commentHelper.handleTouchEvent(ev);
        return zoomViewHelper.handleTouchEvent(ev, handled || pullRecyclerView.isRefreshing());
    }

    /**
     * Updates follow state in the adapter rows and tells the follow-recommendation helper that the
     * target user was followed.
     */
    public void onEventMainThread(FollowRelationEvent event) {
        FeedStatsHelper.updateFollowRelation(event, feedAdapter);
        followMoreUserHelper.notifyFollowed(event.getTargetUserId());
    }

    public void onEventMainThread(RemoveRecommendUserEvent event) {
        followMoreUserHelper.notifyUnfollowed(event.getTargetUserId());
    }

    /**
     * Loads page 1 only when a location exists and its latitude is positive, so the 0.0 default
     * from missing preferences blocks the request. This is also the pull-refresh listener.
     */
    final void refreshIfLocated() {
        if (cityLocation != null && getLatitude() > 0.0D && getLatitude() > 0.0D) {
            refreshFeeds();
        }
    }

    /**
     * Creates the adapter and the helpers built on it, and wires all adapter callbacks. Some
     * lambdas here use videoScrollHelper, which is assigned later in initVideoHelper, so they must
     * not run before it.
     */
    private void initViews() {
        feedAdapter = new FeedDetailListAdapter(getActivity());
        // Whether pinch zoom is active comes from the app config.
        zoomViewHelper = new PinchZoomHelper(getActivity(), FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig().isZoomViewEnable());
        followMoreUserHelper = new FollowMoreUserHelper(feedAdapter, FollowMoreUserHelper.FollowRecommendUserPageType.PAGE_CITY_DETAIL);
        followMoreUserHelper.setRefreshCallback(aVoid -> videoScrollHelper.checkVisibleVideos());
        feedExposureHelper = new DoubleClickGuideHelper(feedAdapter);

        pullRecyclerView.getRecyclerView().setItemAnimator(null);
        pullRecyclerView.setAdapterAndProperty(feedAdapter);
        pullRecyclerView.setOnPullRefreshListener(this::refreshIfLocated);
        // Load-more advances page before requesting, so the observer sees page > 1 and appends
        // instead of replacing.
        pullRecyclerView.setLoadMoreListener(() -> {
            page++;
            viewModel.loadCityFeed(getLatitude(), getLongitude(), page, null);
        });

        feedAdapter.setHeaderListener(this::updateFollowRelation);
        // Opening a feed starts the comment page. The page type is recomputed from the feed type
        // rather than taken from the callback, and the tracker's exposure id is passed as
        // statistics info.
        feedAdapter.setVideoListener((itemFeedData, showKeyboard, pageType) -> {
            boolean isCurrentUser = ProfileHelper.isCurrentUser(itemFeedData.getUserId());
            String statisticsInfo = statisticsHelper.getExposureEid(itemFeedData.getFeedId());
            CommentPageActivity.start(this, itemFeedData, showKeyboard, getPageType(itemFeedData), isCurrentUser, false, statisticsInfo);
        });
        // Works like the video listener but also passes the tapped comment id.
        feedAdapter.setFeedActionCallback((itemFeedData, commentId, showKeyboard, pageType) -> {
            String statisticsInfo = statisticsHelper.getExposureEid(itemFeedData.getFeedId());
            boolean isCurrentUser = ProfileHelper.isCurrentUser(itemFeedData.getUserId());
            CommentPageActivity.start(this, commentId, itemFeedData, showKeyboard, getPageType(itemFeedData), isCurrentUser, false, statisticsInfo);
        });
        feedAdapter.setFeedListener(new FeedRemovalListener.AdapterFeedRemover(feedAdapter));
        feedAdapter.setHeaderActionListener(followMoreUserHelper);

        pullRecyclerView.addOnScrollListener(new FeedScrollListener());

        // A long-pressed view is excluded from pinch zoom, and a video player is told not to
        // release its surface.
        feedAdapter.setViewLongClickCallback(view -> {
            if (view instanceof FlowFeedVideoPlayer) {
                ((FlowFeedVideoPlayer) view).setNeedReleaseSurface(false);
            }
            zoomViewHelper.setExcludedView(view);
        });

        // Cards are disabled when zoom goes out and re-enabled on select; zoom-in needs no action.
        zoomViewHelper.addListener(new PinchZoomHelper.ZoomListener() {
            @Override
            public void onZoomIn(View view) {

            }

            @Override
            public void onZoomOut(View view) {
                feedAdapter.dispatchCardEnabled(false);
            }

            @Override
            public void onZoomSelected(View view) {
                feedAdapter.dispatchCardEnabled(true);
            }
        });
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(FeedCityViewModel.class);
        viewModel.getFeedResult().observe(this, listResource -> {
            // Results with status 3 or without a payload are ignored entirely, so the refresh
            // indicator and the empty text stay as they were.
            if (listResource != null && listResource.status != 3 && listResource.data != null && listResource.data.getData() != null) {
                mTextEmptySameCity.setVisibility(View.GONE);
                // Load-more stays on only while the latest page had a non-empty feed list.
                pullRecyclerView.setCanLoadMore(hasFeedList(listResource));
                // Page 1 replaces the list: adapter data is reset to a new empty list before new
                // rows are added, and an empty result shows the empty-city text instead.
                if (page == 1) {
                    followMoreUserHelper.flushFollowStatistics();
                    pullRecyclerView.stopRefreshing();
                    feedAdapter.setData(new ArrayList());
                    if (hasFeedList(listResource)) {
                        hasFeedData = true;
                        List<ItemFeedDataEntity> feedList = listResource.data.getData().getFeedList();
                        // The rows are not added here. The event carries the feed list and a
                        // callback, and showFirstPage runs only when that callback is invoked.
                        EventBus.getDefault().post(new CityFeedScrollToPositionEvent(feedList, true, page, aVoid -> showFirstPage(listResource)));
                    } else {
                        mTextEmptySameCity.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Later pages append through the same kind of event, with appendFeeds as the
                    // callback.
                    pullRecyclerView.refreshData(true);
                    if (hasFeedList(listResource)) {
                        hasFeedData = true;
                        List<ItemFeedDataEntity> feedList = listResource.data.getData().getFeedList();
                        EventBus.getDefault().post(new CityFeedScrollToPositionEvent(feedList, false, page, aVoid -> appendFeeds(listResource.data.getData().getFeedList())));
                    }
                }
            }
        });
    }

    /**
     * Adds the first page's rows, then posts the scroll to top and the visible-video report and
     * check to the list's queue, so they run after the view handles its pending work.
     */
    private void showFirstPage(Resource<CityFeedDataListResponse> listResource) {
        appendFeeds(listResource.data.getData().getFeedList());
        pullRecyclerView.post(() -> {
            pullRecyclerView.scrollToPosition(0);
            reportVisibleVideo(pullRecyclerView.getRecyclerView());
            videoScrollHelper.checkVisibleVideos();
        });
    }

    final double getLongitude() {
        return cityLocation == null ? 0.0D : cityLocation.getLongitude();
    }

    final double getLatitude() {
        return cityLocation == null ? 0.0D : cityLocation.getLatitude();
    }

    /**
     * Null-safe through data and its inner data; any missing level counts as no feeds.
     */
    private boolean hasFeedList(Resource<CityFeedDataListResponse> listResource) {
        return listResource.data != null && listResource.data.getData() != null && CollectionUtils.hasNonEmptyFirst(listResource.data.getData().getFeedList());
    }

    /**
     * Fills the list from the shared cache and jumps to the feed named in the intent; nothing
     * happens when the cache check fails.
     */
    private void loadCachedFeeds() {
        List<ItemFeedDataEntity> cachedFeeds = FeedDataCache.getInstance().getCachedFeeds();
        if (CollectionUtils.hasNonEmptyFirst(cachedFeeds)) {
            appendFeeds(cachedFeeds);
            scrollToTargetFeed();
        }
    }

    /**
     * Builds rows into the adapter's data list, then announces the new range. Example: with an
     * empty adapter and two feeds, position is 0, and one leading divider plus seven rows per feed
     * gives 15 rows, reported as notifyItemRangeInserted(0, 15). A later single feed then adds 7
     * rows at position 15.
     */
    private void appendFeeds(List<ItemFeedDataEntity> feeds) {
        List<FeedDataModel> cityFeedDataModelList = CollectionUtils.nullToEmpty(feedAdapter.getData());
        int position = cityFeedDataModelList.size();
        for (ItemFeedDataEntity itemFeedAllEntity : feeds) {
            //防止第一个没有分割线
            if (CollectionUtils.isEmpty(cityFeedDataModelList)) {
                cityFeedDataModelList.add(new ItemFeedDividerModel(ViewUtils.dpToPxFromApp(16f), itemFeedAllEntity.getFeedId()));
            }
            //城市
            ItemFeedCityHeaderModel cityHeaderModel = new ItemFeedCityHeaderModel(itemFeedAllEntity, OfflineType.FOLLOW, getPageType(itemFeedAllEntity), 17);
            cityHeaderModel.setStatisticsHelper(statisticsHelper);
            cityFeedDataModelList.add(cityHeaderModel);
            //内容
            if (FeedListType.getTypeByValue(itemFeedAllEntity.getFeedType()) == FeedListType.FEED_PHOTO_TYPE) {
                ItemFeedContentModel contentModel = new ItemFeedContentModel(itemFeedAllEntity, getPageType(itemFeedAllEntity), OfflineType.FOLLOW, false);
                contentModel.setStatisticsHelper(statisticsHelper);
                cityFeedDataModelList.add(contentModel);
            } else {
                ItemFeedVideoContentModel videoContentModel = new ItemFeedVideoContentModel(FeedPageType.CITY, itemFeedAllEntity);
                videoContentModel.setStatisticsHelper(statisticsHelper);
                cityFeedDataModelList.add(videoContentModel);
            }
            cityFeedDataModelList.add(new ItemFeedDividerModel(ViewUtils.dpToPxFromApp(8f), itemFeedAllEntity.getFeedId()));
            //底部
            cityFeedDataModelList.add(new ItemFeedFooterModel(itemFeedAllEntity, getPageType(itemFeedAllEntity), false));
            //评论
            cityFeedDataModelList.add(new ItemFeedOutSideCommentModel(itemFeedAllEntity, getPageType(itemFeedAllEntity), false));
            //时间
            cityFeedDataModelList.add(new ItemFeedTimestampModel(itemFeedAllEntity, false));
            //分割线
            boolean hasInfo = !TextUtils.isEmpty(itemFeedAllEntity.getContent())
                    || (itemFeedAllEntity.getFeedFollowUserInfo() != null && (!CollectionUtils.isEmpty(itemFeedAllEntity.getFeedFollowUserInfo().getList())))
                    || (itemFeedAllEntity.getComments() != null && !CollectionUtils.isEmpty(itemFeedAllEntity.getComments().getList()));
            cityFeedDataModelList.add(new ItemFeedDividerModel(hasInfo ? ViewUtils.dpToPxFromApp(21f) : ViewUtils.dpToPxFromApp(16f), itemFeedAllEntity.getFeedId()));
        }
        // Only the new range is announced; position is the row count before the loop.
        feedAdapter.notifyItemRangeInserted(position, cityFeedDataModelList.size() - position);
    }

    /**
     * Scrolls to the first header row whose feed id equals the intent's key_feed_id, placing it
     * 10dp from the top. It then rechecks videos and passes an idle state to the comment helper,
     * because this jump is not a user scroll. Without a match, the list stays put.
     */
    private void scrollToTargetFeed() {
        List<FeedDataModel> itemFeedList = feedAdapter.getData();
        for (int i = 0; i < itemFeedList.size(); i++) {
            String targetFeedId = getTargetFeedId();
            FeedDataModel feedDataModel = itemFeedList.get(i);
            if (feedDataModel instanceof ItemFeedCityHeaderModel) {
                ItemFeedCityHeaderModel itemFeedCityHeaderModel = (ItemFeedCityHeaderModel) feedDataModel;
                ItemFeedDataEntity itemFeedDataEntity = itemFeedCityHeaderModel.getItemFeedData();
                if (itemFeedDataEntity.getFeedId().equals(targetFeedId)) {
                    ((LinearLayoutManager) pullRecyclerView.getLayoutManager()).scrollToPositionWithOffset(i, ViewUtils.dpToPxFromApp(10f));
                    videoScrollHelper.checkVisibleVideos();
                    commentHelper.handleScrollState(RecyclerView.SCROLL_STATE_IDLE);
                    break;
                }
            }
        }
    }

    /**
     * The intent is read only while the activity exists and is not finishing; otherwise the
     * initial value is returned.
     */
    private String getTargetFeedId() {
        String targetFeedId = "";
        if (getActivity() != null && !getActivity().isFinishing()) {
            Intent intent = getActivity().getIntent();
            targetFeedId = intent.getStringExtra("key_feed_id");
        }
        return targetFeedId;
    }

    /**
     * Video feeds map to VIDEO and every other type to CITY; this picks the page type for rows and
     * the comment page.
     */
    private FeedPageType getPageType(ItemFeedDataEntity itemFeedEntity) {
        return FeedListType.getTypeByValue(itemFeedEntity.getFeedType()) == FeedListType.FEED_VIDEO_TYPE ? FeedPageType.VIDEO : FeedPageType.CITY;
    }

    /**
     * Updates the relation on every header row of that user, since one user can own several feeds.
     * Each changed row is notified, then the relation is stored through FollowRelationStore.
     */
    private void updateFollowRelation(long userId, int relation) {
        List<FeedDataModel> itemFeedList = feedAdapter.getData();
        for (int i = 0; i < itemFeedList.size(); i++) {
            FeedDataModel feedDataModel = itemFeedList.get(i);
            if (feedDataModel instanceof ItemFeedCityHeaderModel) {
                ItemFeedCityHeaderModel itemFeedCityHeaderModel = (ItemFeedCityHeaderModel) feedDataModel;
                ItemFeedDataEntity itemFeedDataEntity = itemFeedCityHeaderModel.getItemFeedData();
                if (itemFeedDataEntity.getUserId() == userId) {
                    itemFeedDataEntity.setFollowRelation(relation);
                    feedAdapter.notifyItemChanged(i);
                }
            }
        }
        FollowRelationStore.refreshRelation(userId, relation);
    }

    private double getDouble(CommentDataProvider provider, String key) {
        return provider.get(key, 0.0D);
    }

    /**
     * Resets to page 1 and shows the refresh indicator; if the view model is not created yet, only
     * this UI state changes.
     */
    private void refreshFeeds() {
        page = 1;
        pullRecyclerView.setRefreshing(true);
        pullRecyclerView.refreshData(true);
        if (viewModel != null) {
            viewModel.loadCityFeed(getLatitude(), getLongitude(), page, null);
        }
    }

    /**
     * Scans visible rows top to bottom and reports only the first whose video view the scroll
     * helper judges mostly visible.
     */
    private void reportVisibleVideo(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        for (int i = first; i <= last; i++) {
            View itemView = getItemVideoView(recyclerView, i);
            if (itemView != null && videoScrollHelper.isMostlyVisible(itemView)) {
                postScrollPosition(i);
                break;
            }
        }
    }

    /**
     * Posts only when the row maps to a feed id and some page has produced feeds.
     */
    private void postScrollPosition(int position) {
        String feedId = getFeedIdAt(position);
        if (ObjectUtils.isNotEmpty(feedId) && hasFeedData) {
            EventBus.getDefault().post(new CityFeedScrollToPositionEvent(feedId, page));
        }
    }

    /**
     * Only photo or video content rows give a feed id here; headers, dividers and other rows give
     * null.
     */
    private String getFeedIdAt(int position) {
        String feedId = null;
        FeedDataModel dataModel = feedAdapter.getData().get(position);
        if (dataModel instanceof ItemFeedContentModel) {
            ItemFeedContentModel contentModel = (ItemFeedContentModel) dataModel;
            feedId = contentModel.getItemFeedData().getFeedId();
        } else if (dataModel instanceof ItemFeedVideoContentModel) {
            ItemFeedVideoContentModel videoModel = (ItemFeedVideoContentModel) dataModel;
            feedId = videoModel.getItemFeedData().getFeedId();
        }
        return feedId;
    }

    /**
     * Photo content presenters give their texture view and video presenters their player. A row
     * without a bound base holder, or with another presenter, gives null.
     */
    private View getItemVideoView(RecyclerView recyclerView, int position) {
        View videoView = null;
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
        if (holder != null && holder instanceof BaseRecycleAdapter.BaseViewHolder && ((BaseRecycleAdapter.BaseViewHolder) holder).presenter != null) {
            if (((BaseRecycleAdapter.BaseViewHolder) holder).presenter instanceof ItemFeedContentPresenter) {
                ItemFeedContentPresenter presenter = (ItemFeedContentPresenter) ((BaseRecycleAdapter.BaseViewHolder) holder).presenter;
                videoView = presenter.getFeedTextureView();
            } else if (((BaseRecycleAdapter.BaseViewHolder) holder).presenter instanceof ItemFeedVideoContentPresenter) {
                ItemFeedVideoContentPresenter videoPresenter = (ItemFeedVideoContentPresenter) ((BaseRecycleAdapter.BaseViewHolder) holder).presenter;
                videoView = videoPresenter.getVideoPlayer();
            }
        }
        return videoView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes reach the adapter only while the scroll helper is not paused.
        if (!videoScrollHelper.isPaused() && feedAdapter != null) {
            feedAdapter.dispatchConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean isFinishBlocked() {
        // Reports whether the adapter has a ready card, and false before the adapter exists.
        return feedAdapter != null ? feedAdapter.hasReadyCard() : false;
    }

    /**
     * Joins the video scroll listener with comment, exposure and guide handling for the one list.
     */
    private class FeedScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            scrollListener.onScrollStateChanged(recyclerView, newState);
            commentHelper.handleScrollState(newState);

            // When scrolling stops, the first mostly visible video is reported.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportVisibleVideo(recyclerView);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // During a playback transition, scroll offsets are kept from the video scroll
            // listener.
            if (!videoPlayHelper.isTransitioning()) {
                scrollListener.onScrolled(recyclerView, dx, dy);
            }

            // The guide and exposure tracking run on every scroll, using dy as the vertical delta.
            feedExposureHelper.showDoubleClickLikeGuide(recyclerView, null, dy);
            statisticsHelper.onScrollExposure(recyclerView, feedAdapter, dy, FromPage.CITY_IN);
        }
    }

}
