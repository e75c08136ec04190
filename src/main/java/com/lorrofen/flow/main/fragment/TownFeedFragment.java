/*
 * Shows a two-column staggered feed of nearby posts for the user's location, paging them in
 * through FeedCityViewModel and turning each returned feed into a run of adapter rows. The
 * location comes from a stored choice or a fresh fix, and without location permission a prompt
 * container is shown instead of the list. The first page first chains a nearby-live request and a
 * nearby-student request, and only then rebuilds the list; later pages are only appended.
 * Scrolling drives video autoplay, exposure statistics and video prefetch. EventBus events,
 * registered in initViews, keep likes, follows, comments and playback positions in step with other
 * screens.
 */
package com.lorrofen.flow.main.fragment;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.cloudcontroller.abtest.FlowAbTest;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedDetail;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFlow;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCPageShow;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.comment.mvp.view.CommentEmojiView;
import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.RxSchedulerHelper;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.common.location.LocationInfo;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.commonui.image.type.OfflineType;
import com.lorrofen.flow.commonui.recyclerview.CommonStaggeredLayoutManager;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.recyclerview.StaggeredGridItemDecoration;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.commonui.zoom.PinchZoomHelper;
import com.lorrofen.flow.data.event.CollectionBuilderEvent;
import com.lorrofen.flow.data.event.FeedVideoPosEvent;
import com.lorrofen.flow.data.event.FeedVideoPraiseEvent;
import com.lorrofen.flow.data.event.FollowRelationEvent;
import com.lorrofen.flow.data.event.LikeTipEvent;
import com.lorrofen.flow.data.event.OperationCollectionEvent;
import com.lorrofen.flow.data.event.RefreshCommentCountEvent;
import com.lorrofen.flow.data.event.RefreshNearActiveEvent;
import com.lorrofen.flow.data.event.RemoveRecommendUserEvent;
import com.lorrofen.flow.data.event.UserInfoUpdateEvent;
import com.lorrofen.flow.data.event.VideoStateDetailFinishAnimEvent;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.request.LookFriendsCardRequest;
import com.lorrofen.flow.data.model.main.response.CityFeedDataListResponse;
import com.lorrofen.flow.data.model.main.response.FollowPageLiveResponse;
import com.lorrofen.flow.data.model.main.response.OnLineListBean;
import com.lorrofen.flow.data.model.statistics.FromPage;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.type.FeedListType;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.persistence.provider.AppGuideDataProvider;
import com.lorrofen.flow.data.persistence.provider.CommentDataProvider;
import com.lorrofen.flow.data.persistence.provider.HomePageDataProvider;
import com.lorrofen.flow.data.persistence.provider.LikeTipDataProvider;
import com.lorrofen.flow.data.room.city.CityFeedCache;
import com.lorrofen.flow.data.room.refresh.FollowRelationStore;
import com.lorrofen.flow.feed.video.FeedDetailVideoPlayer;
import com.lorrofen.flow.feed.video.fragment.FeedVideoCommentAndLikeFragment;
import com.lorrofen.flow.feed.video.fragment.FlowActionSheetDialogFragment;
import com.lorrofen.flow.filterutils.AppContext;
import com.lorrofen.flow.helper.NotificationGuideManager;
import com.lorrofen.flow.helper.NotificationGuideType;
import com.lorrofen.flow.listener.FeedRemovalListener;
import com.lorrofen.flow.main.activity.MainTabActivity;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.helper.CityFeedManager;
import com.lorrofen.flow.main.helper.CollectionDialogHelper;
import com.lorrofen.flow.main.helper.DoubleClickGuideHelper;
import com.lorrofen.flow.main.helper.FollowMoreUserHelper;
import com.lorrofen.flow.main.helper.FollowSourceCollector;
import com.lorrofen.flow.main.helper.LikeTipHelper;
import com.lorrofen.flow.main.helper.LiveHeaderHelper;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.main.mvp.model.ItemCityFilterModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedCityHeaderModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedContentModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedDividerModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedFooterModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedOutSideCommentModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedTimestampModel;
import com.lorrofen.flow.main.mvp.model.ItemLiveHeaderModel;
import com.lorrofen.flow.main.mvp.model.ItemNearOnlineModel;
import com.lorrofen.flow.main.viewmodel.FeedCityViewModel;
import com.lorrofen.flow.mediaplayer.MusicServiceHelper;
import com.lorrofen.flow.setting.activity.SettingMyLocationActivity;
import com.lorrofen.flow.statistics.FeedExposureTracker;
import com.lorrofen.flow.statistics.StayDurationStatistics;
import com.lorrofen.flow.tool.utils.GifAutoPlayManager;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.PermissionHelper;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.utils.location.LocationHelper;
import com.lorrofen.flow.video.helper.FeedVideoScrollHelper;
import com.lorrofen.flow.video.helper.FragmentPlaybackManager;
import com.lorrofen.flow.video.mvp.model.ItemFeedInteractionVideoContentModel;
import com.lorrofen.flow.video.mvp.model.ItemFeedVideoContentModel;
import com.lorrofen.flow.video.mvp.view.ItemFeedInteractionVideoContentView;
import com.lorrofen.flow.video.mvp.view.ItemFeedVideoContentView;
import com.lorrofen.flow.video.widget.FlowFeedVideoPlayer;
import com.lorrofen.flow.vip.PayManager;
import com.lorrofen.flow.widget.LikeTipLayout;
import com.lorrofen.flow.widget.keyboard.KeyboardWithEmojiPanelLayout;
import com.daltanex.videoplayer.utils.Debuger;
import com.tbruyelle.rxpermissions.RxPermissions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;

/**
 * 小镇Fragment
 */
public class TownFeedFragment extends AsyncLoadFragment {

    /**
     * Takes no arguments. All state is built in initViews, and the first load runs lazily through
     * onLoadData.
     */
    public static TownFeedFragment newInstance() {
        return new TownFeedFragment();
    }

    @Bind(R.id.recyclerView)
    PullRecyclerView pullRecyclerView;
    @Bind(R.id.layout_location_container)
    LinearLayout mLocationPermissionContainer;
    @Bind(R.id.text_empty_same_city)
    TextView mTextEmptySameCity;
    @Bind(R.id.start_location_authority)
    TextView mStartLocationAuthority;

    /**
     * Set in initViewModel and cleared in onDestroyView, which is why refreshFromStart checks it
     * for null before loading.
     */
    FeedCityViewModel viewModel;
    FeedDetailListAdapter adapter;

    LikeTipHelper likeTipHelper;
    private RxPermissions rxPermissions;

    @Bind(R.id.layout_like_tip)
    LikeTipLayout likeTipLayout;

    LikeTipDataProvider likeTipDataProvider;

    FollowMoreUserHelper followMoreUserHelper;

    CollectionDialogHelper collectionEventHelper;

    @Bind(R.id.keyboardWithEmojiPanelLayout)
    KeyboardWithEmojiPanelLayout keyboardWithEmojiPanelLayout;

    @Bind(R.id.view_shortcut_emoji)
    CommentEmojiView viewShortcutEmoji;

    private DoubleClickGuideHelper scrollExposureHelper;
    private CommentDataProvider commentDataProvider;

    /**
     * One-based page index sent with every load. refreshFromStart resets it to 1 and the load-more
     * listener increments it. The result observer treats 1 as a full rebuild and any other value
     * as an append.
     */
    int page = 1;
    /**
     * Copied from the first page's response and forced onto every later appended feed whose own
     * flag is off. It stays set until another first page reports otherwise.
     */
    boolean showCreateTime;

    /**
     * Registered with PayManager only while the fragment is visible (see setUserVisibleHint), so a
     * successful payment reloads the feed from page 1.
     */
    private com.lorrofen.flow.vip.SimplePayListener vipListener = new com.lorrofen.flow.vip.SimplePayListener() {
        @Override
        public void onPaySuccess() {
            super.onPaySuccess();
            refreshFeed();
        }
    };

    /**
     * Last click source carried by an OperationCollectionEvent; reportFavorite sends it along with
     * the favourite event.
     */
    private String clickFrom;
    /**
     * Feed whose collection dialog was opened last. It is set in the feed-id action so that the
     * collection callback can report which feed was favourited.
     */
    ItemFeedDataEntity currentFeed;
    PinchZoomHelper zoomViewHelper;
    private FlowActionSheetDialogFragment actionSheetFragment;
    CityFeedManager feedDataHelper;
    FeedVideoScrollHelper videoScrollHelper;
    private com.lorrofen.flow.main.helper.CommentInputHelper keyboardHelper;
    private RecyclerView.OnScrollListener scrollListener;
    FragmentPlaybackManager feedVideoManager;

    FollowSourceCollector nearOnlineHelper;

    /**
     * Filled by updateVisibleRange from the first span only. preloadVideos reads it as the index
     * where prefetching starts.
     */
    private int firstVisiblePos;
    private int lastVisiblePos;
    private int visibleCount;


    /**
     * City name taken from the VIP-selected location, or else from the cached location, each time
     * a result arrives. onActivityResult compares it with the VIP city to decide whether a city
     * change needs a reload.
     */
    String cityName;
    /**
     * Filter chosen through the adapter's filter row. It is sent with every page request, and
     * changing it restarts loading from page 1.
     */
    LookFriendsCardRequest.RecFilter recFilter;
    /**
     * Last location handed to onLocationResult, and null until then. The load-more and reload
     * listeners send no request while it is null.
     */
    LocationInfo location;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With lazy load on, onLoadData runs when the fragment is first due to load rather than at
        // creation, so the permission check and the first request are deferred.
        setLazyLoad(true);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_city_page;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // The order matters. initViews creates collectionEventHelper and zoomViewHelper, which
        // initAdapter configures, and the adapter must exist before the view model observer and
        // the video scroll helper use it. The listeners set in initAdapter reach scrollListener,
        // keyboardHelper and videoScrollHelper, which initVideoScroll assigns afterwards; they
        // read those fields only when they are invoked.
        initViews(rootView);
        initAdapter();
        initViewModel();
        initVideoScroll();
    }


    public void scrollToTop() {
        if (pullRecyclerView != null) {
            pullRecyclerView.scrollToPosition(0);
        }
    }

    private void initAdapter() {
        adapter = new FeedDetailListAdapter(getActivity());

        followMoreUserHelper = new FollowMoreUserHelper(adapter, FollowMoreUserHelper.FollowRecommendUserPageType.PAGE_CITY_DETAIL);
        nearOnlineHelper = new FollowSourceCollector();
        // After the recommended-user rows change, the visible videos are rechecked so that
        // playback follows the new layout.
        followMoreUserHelper.setRefreshCallback(ignored -> videoScrollHelper.checkVisibleVideos());

        scrollExposureHelper = new DoubleClickGuideHelper(adapter);
        feedDataHelper = new CityFeedManager(adapter);
        adapter.setData(new ArrayList<>());
        pullRecyclerView.setAdapter(adapter);
        pullRecyclerView.setOnPullRefreshListener(this::refreshFeed);
        // Without a location the footer is reset with refreshData(false) instead of requesting.
        // Otherwise the next page is requested with the current coordinates and filter.
        pullRecyclerView.setLoadMoreListener(() -> {
            if (location == null) {
                pullRecyclerView.refreshData(false);
            } else {
                page++;
                viewModel.loadCityFeed(getLatitude(), getLongitude(), page, recFilter);
            }
        });
        pullRecyclerView.setReloadListener(() -> {
            if (location == null) {
                pullRecyclerView.refreshData(false);
            } else {
                // A reload after a later page retries that same page; for example, if page 3
                // failed, page 3 is requested again. If page is still 1, the request goes to page
                // 2 instead.
                page = page == 1 ? page + 1 : page;
                viewModel.loadCityFeed(getLatitude(), getLongitude(), page, recFilter);
            }
        });
        adapter.setHeaderListener(this::updateFollowRelation);
        // Both comment callbacks open the same sheet and differ only in the source label. The self
        // flag and the feed's exposure id are looked up at click time.
        adapter.setVideoListener((itemFeedDataEntity, checked, pageType) ->
                showCommentSheet(pageType, itemFeedDataEntity, ProfileHelper.isSelf(itemFeedDataEntity.getUserId()),
                        feedDataHelper.getStatistics().getExposureEid(itemFeedDataEntity.getFeedId()), "btn_comment"));
        adapter.setFeedActionCallback((itemFeedDataEntity, content, checked, pageType) ->
                showCommentSheet(pageType, itemFeedDataEntity, ProfileHelper.isSelf(itemFeedDataEntity.getUserId()),
                        feedDataHelper.getStatistics().getExposureEid(itemFeedDataEntity.getFeedId()), "detail_comment"));
        adapter.setFeedListener(new FeedRemovalListener.AdapterFeedRemover(adapter));
        adapter.setHeaderActionListener(followMoreUserHelper);

        adapter.setEmbeddedListener(nearOnlineHelper);
        // Remembers the feed so that the collection callback below can report it. findFeedById may
        // return null, in which case reportFavorite sends nothing.
        adapter.setFeedIdAction(feedId -> {
            collectionEventHelper.show(getActivity(), feedId);
            currentFeed = feedDataHelper.findFeedById(feedId);
        });
        // Only successful collection operations are reported, with favourite type "1".
        collectionEventHelper.setCallback((success, content) -> {
            if (success) {
                reportFavorite("1");
            }
        });

        // One listener fans scroll events out to video autoplay, keyboard handling, the
        // double-click-like guide and exposure counting. Prefetching runs only when scrolling
        // becomes idle, not on every scroll step.
        pullRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                scrollListener.onScrollStateChanged(recyclerView, newState);
                keyboardHelper.handleScrollState(newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    preloadVideos();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scroll movement is withheld from the video scroll listener while a transition to
                // the detail screen runs, so autoplay does not react to movement during that
                // transition.
                if (!feedVideoManager.isTransitioning()) {
                    scrollListener.onScrolled(recyclerView, dx, dy);
                }
                scrollExposureHelper.showDoubleClickLikeGuide(recyclerView, null, dy);
                feedDataHelper.getStatistics().onScrollExposure(recyclerView, adapter, dy, FromPage.CITY_NORMAL);
            }
        });

        // A long-pressed video player is told not to release its surface, and the pressed view is
        // excluded from pinch-zoom handling.
        adapter.setViewLongClickCallback(view -> {
            if (view instanceof FlowFeedVideoPlayer) {
                ((FlowFeedVideoPlayer) view).setNeedReleaseSurface(false);
            }
            zoomViewHelper.setExcludedView(view);
        });

        // Cards are disabled when a zoomed view zooms out and re-enabled when a view is selected.
        // Zooming in needs no action here.
        zoomViewHelper.addListener(new PinchZoomHelper.ZoomListener() {
            @Override
            public void onZoomIn(View view) {
            }

            @Override
            public void onZoomOut(View view) {
                adapter.dispatchCardEnabled(false);
            }

            @Override
            public void onZoomSelected(View view) {
                adapter.dispatchCardEnabled(true);
            }

        });

        // A new filter replaces the current one and reloads from page 1 through refreshFeed.
        adapter.setRecFilterListener(filter -> {
            recFilter = filter;
            refreshFeed();
        });
        // Started from this fragment, so the setting screen's result arrives in this fragment's
        // onActivityResult.
        adapter.setBooleanListener(ignored -> SettingMyLocationActivity.start(this, true));
    }

    private void initViews(View rootView) {
        // Views must be bound before anything touches them. The EventBus registration here is
        // matched by the unregister in onDestroyView.
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        collectionEventHelper = CollectionDialogHelper.create();
        commentDataProvider = FlowApplication.getSharedPreferenceProvider().getCommentDataProvider();
        likeTipDataProvider = FlowApplication.getSharedPreferenceProvider().getLikeTipDataProvider();
        rxPermissions = new RxPermissions(getActivity());
        zoomViewHelper = new PinchZoomHelper(getActivity(), FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig().isZoomViewEnable());

        // With the item animator removed, inserts and changes in the staggered grid appear without
        // animation.
        pullRecyclerView.getRecyclerView().setItemAnimator(null);
        pullRecyclerView.setCanRefresh(true);
        pullRecyclerView.setLoadMoreEnabled(true, true);
        pullRecyclerView.getRecyclerView().setClipToPadding(false);
        
        // Two vertical columns. The same span count is given to the item decoration, and
        // updateVisibleRange sizes its position arrays from the layout manager's span count.
        CommonStaggeredLayoutManager layoutManager = new CommonStaggeredLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        pullRecyclerView.setLayoutManager(layoutManager);
        pullRecyclerView.addItemDecoration(new StaggeredGridItemDecoration(2));
        mStartLocationAuthority.setOnClickListener(new LocationClickListener());
    }

    private class LocationClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The requesting flag is set before the system prompt and cleared in both outcomes.
            setRequestingPermission(true);
            PermissionHelper.requestLocation(new PermissionHelper.PermissionResultListener() {
                @Override
                public void onRequestPermissionSuccess() {
                    setRequestingPermission(false);
                    // A location fix is requested even when the system location switch is off. In
                    // that case the location-source settings screen is also opened with request
                    // code 4097, and onActivityResult answers that code by refreshing once
                    // location is enabled.
                    requestLocation();
                    if (getActivity() != null && !LocationHelper.isLocationEnabled(getActivity())) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 4097);
                    }
                }

                @Override
                public void onRequestPermissionFailure() {
                    setRequestingPermission(false);
                    // A refusal leads to a dialog whose positive button opens the settings screen.
                    showLocationSettingDialog();
                }
            }, rxPermissions);
        }
    }

    private void showLocationSettingDialog() {
        new FlowAlertDialog.AlertDialogBuilder(getAppContext())
                .setNegativeListener((dialog, action) -> dialog.dismiss())
                .setTitle(ResourceUtils.getString(R.string.text_setting_title_dialog))
                .setMessageRes(R.string.text_setting_content_dialog)
                .setPositiveTextColor(ResourceUtils.getColor(R.color.blue))
                .setNegativeTextColor(ResourceUtils.getColor(R.color.blue))
                .setNegativeTextRes(R.string.text_no)
                .setPositiveTextRes(R.string.text_go_setting)
                .setPositiveListener((dialog, action) -> {
                    ClipboardUtils.openSettings(getAppContext());
                    dialog.dismiss();
                }).
                build().show();
    }

    /**
     * Resolves the activity from the root view, so it is only usable while the view exists.
     */
    final Context getAppContext() {
        return ContextHolder.getActivityFromView(rootView);
    }

    private void initVideoScroll() {
        // Built after initAdapter because it needs the adapter and the layout manager that
        // initViews installed.
        videoScrollHelper = FeedVideoScrollHelper.builder()
                .layoutManager(pullRecyclerView.getLayoutManager())
                .recyclerView(pullRecyclerView.getRecyclerView())
                .adapter(adapter)
                .build();
        // This listener is not added to the RecyclerView directly; the combined listener in
        // initAdapter forwards events to it.
        scrollListener = videoScrollHelper.createScrollListener();
        feedVideoManager = FragmentPlaybackManager.newInstance();
        feedVideoManager.setFragment(this);
        feedVideoManager.setScrollHelper(videoScrollHelper);
        // A tap on a feed video starts the transition to the detail screen. The view is cast to
        // FlowFeedVideoPlayer, so this callback must only pass such views.
        adapter.setViewClickCallback(view -> feedVideoManager.transitionToDetail((FlowFeedVideoPlayer) view));
        initKeyboardHelper();
        likeTipHelper = new LikeTipHelper(this, likeTipLayout);

        // The tip shows at most once per author. It needs a liked feed whose author has not had
        // the tip before, who is not the current user, and whose follow relation is eligible. The
        // author is then recorded so the tip is not shown for them again.
        adapter.setFeedCheckCallback((itemFeedDataEntity, liked) -> {
            if (liked && !likeTipDataProvider.isLikeFeed(itemFeedDataEntity.getUserId())
                    && !ProfileHelper.isSelf(itemFeedDataEntity.getUserId())
                    && ProfileHelper.isEligibleType(itemFeedDataEntity.getFollowRelation())) {
                likeTipHelper.showTip(itemFeedDataEntity);
                likeTipDataProvider.likeFeed(itemFeedDataEntity.getUserId());
            }
        });
    }

    private void initKeyboardHelper() {
        // The navigation bar comes from the host. The activity must be a MainTabActivity whose
        // fragment is a MainTabFragment, otherwise the casts throw.
        keyboardHelper = new com.lorrofen.flow.main.helper.CommentInputHelper(
                this,
                ((MainTabFragment) ((MainTabActivity) getActivity()).getFragment()).getNavigationBar(),
                PageUserActionStatisticsData.PageType.CITY,
                adapter,
                pullRecyclerView.getRecyclerView(),
                pullRecyclerView.getLayoutManager(),
                keyboardWithEmojiPanelLayout,
                viewShortcutEmoji
        );
        adapter.setFeedStatusCallback(keyboardHelper);
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(FeedCityViewModel.class);
        // With the fragment as lifecycle owner, results are delivered only while it is active.
        // Results with status 3 are ignored entirely; every other result first refreshes cityName.
        viewModel.getFeedResult().observe(this, resource -> {
            if (resource != null && resource.status != 3) {
                // The VIP-selected location wins over the cached location for the city name,
                // matching the order used in getLatitude and getLongitude.
                if (FlowApplication.getHomePageDataProvider().getCacheVipSelectLocation() != null) {
                    cityName = FlowApplication.getHomePageDataProvider().getCacheVipSelectLocation().getCityname();
                } else if (FlowApplication.getHomePageDataProvider().getCacheLocation() != null) {
                    cityName = FlowApplication.getHomePageDataProvider().getCacheLocation().getName();
                }
                if (resource.data != null && resource.isSuccess()) {
                    // Load-more stays enabled only when this page carried feeds.
                    pullRecyclerView.setLoadMoreEnabled(hasFeedData(resource), true);
                    // On the first page, statistics gathered for the old list are flushed before
                    // the list is replaced. The rebuild waits for two chained requests, nearby
                    // live first and nearby students second. Everything below runs inside the
                    // second callback, so refreshing stops only then.
                    if (page == 1) {
                        followMoreUserHelper.flushFollowStatistics();
                        nearOnlineHelper.uploadAndClear();
                        LiveHeaderHelper.getInstance().loadNearbyList(getLatitude(), getLongitude(), liveResponse ->
                                feedDataHelper.loadNearStudents(getLatitude(), getLongitude(), nearStudentResponse -> {
                                    pullRecyclerView.stopRefreshing();
                                    // The rebuild order is: non-banner rows dropped, filter row
                                    // added, live header, nearby students, then feeds. The
                                    // returned insertPosition marks where find-friends cards go.
                                    feedDataHelper.clearNonBannerModels();
                                    feedDataHelper.addFilterModel();
                                    addLiveHeader(liveResponse, adapter);
                                    int insertPosition = feedDataHelper.updateNearStudent(nearStudentResponse,
                                            getLatitude(), getLongitude(), feedDataHelper.hasBanner());
                                    if (hasFeedData(resource)) {
                                        showCreateTime = resource.data.getData().isShowCreateTime();
                                        appendFeeds(resource.data.getData().getFeedList(),
                                                resource.data.getData().getOnlineRecoUserList());
                                        mLocationPermissionContainer.setVisibility(View.GONE);
                                        // Posted so that the scroll to the top and the
                                        // visible-video check run after the new rows are laid out.
                                        pullRecyclerView.post(() -> {
                                            pullRecyclerView.scrollToPosition(0);
                                            videoScrollHelper.scheduleVisibleCheck();
                                        });
                                    } else {
                                        // When the first page is empty, the empty text shows only
                                        // if the adapter holds no rows at all.
                                        mTextEmptySameCity.setVisibility(ObjectUtils.isEmpty(adapter.getData()) ? View.VISIBLE : View.GONE);
                                    }
                                    // Find-friends cards load only while that experiment switch is
                                    // off; the switch reads as off when unset.
                                    if (!FlowAbTest.getInstance().getSwitch("flowzhaopengyouAB", false)) {
                                        loadFindFriends(insertPosition);
                                    }
                                    showRefreshTip();
                                }));
                    } else {
                        // For later pages the footer is reset with refreshData(true), and feeds
                        // are appended without the online-users row, which only the first page
                        // passes.
                        pullRecyclerView.refreshData(true);
                        if (hasFeedData(resource)) {
                            appendFeeds(resource.data.getData().getFeedList(), null);
                        }
                    }
                } else if (page == 1) {
                    pullRecyclerView.stopRefreshing();
                } else {
                    pullRecyclerView.refreshData(false);
                }
            }
        });
    }

    private void loadFindFriends(int insertPosition) {
        // The cards go in at the position returned by updateNearStudent, together with the banner
        // flag.
        this.feedDataHelper.loadFindFriends(UserUtils.getCurrentUserId2(),
                response -> feedDataHelper.updateFindFriends(response, feedDataHelper.hasBanner(), insertPosition));
    }

    /**
     * Only the nearby-student rows are refetched and the feeds are untouched. It does nothing
     * before initAdapter has created feedDataHelper.
     */
    public void refreshHeader() {
        if (feedDataHelper != null) {
            feedDataHelper.loadNearStudents(getLatitude(), getLongitude(), response ->
                    feedDataHelper.updateNearStudent(response, getLatitude(), getLongitude(), feedDataHelper.hasBanner()));
        }
    }

    /**
     * The refresh guide is shown only after both the swipe and the follow guides have been shown,
     * and only while the activity is not finishing.
     */
    final void showRefreshTip() {
        View view = ViewUtils.inflate(R.layout.dialog_refresh_town_feed_tip);
        view.findViewById(R.id.tv_go_setting).setOnClickListener(v -> ClipboardUtils.openSettings(AppContext.getContext()));
        if (NotificationGuideManager.getInstance().hasShown(NotificationGuideType.SWIPE_LOOK_FRIEND)
                && NotificationGuideManager.getInstance().hasShown(NotificationGuideType.FOLLOW_OTHER) && getActivity() != null
                && !getActivity().isFinishing()) {
            NotificationGuideManager.getInstance().showGuideWithView(getActivity(), NotificationGuideType.REFRESH_CITY, view);
        }
    }

    /**
     * The longitude is resolved in this order: the VIP-selected location (list index 0 is
     * longitude, index 1 latitude), then the cached location, then the location field, else 0.0.
     * For example, with no VIP choice and a cached longitude of 116.4, this returns 116.4 even if
     * the field holds another fix.
     */
    final double getLongitude() {
        return FlowApplication.getHomePageDataProvider().getCacheVipSelectLocation() != null
                ? FlowApplication.getHomePageDataProvider().getCacheVipSelectLocation().getLocation().get(0)
                : FlowApplication.getHomePageDataProvider().getCacheLocation() != null
                ? FlowApplication.getHomePageDataProvider().getCacheLocation().getLongitude()
                : location != null ? location.getLongitude() : 0.0;
    }

    /**
     * Mirrors getLongitude, reading index 1 of the VIP location list.
     */
    final double getLatitude() {
        return FlowApplication.getHomePageDataProvider().getCacheVipSelectLocation() != null
                ? FlowApplication.getHomePageDataProvider().getCacheVipSelectLocation().getLocation().get(1)
                : FlowApplication.getHomePageDataProvider().getCacheLocation() != null
                ? FlowApplication.getHomePageDataProvider().getCacheLocation().getLatitude()
                : location != null ? location.getLatitude() : 0.0;
    }

    /**
     * True only when the response has data and its feed list passes hasNonEmptyFirst. This decides
     * load-more, the empty text and whether feeds are appended.
     */
    private boolean hasFeedData(Resource<CityFeedDataListResponse> resource) {
        return resource.data != null && resource.data.getData() != null
                && CollectionUtils.hasNonEmptyFirst(resource.data.getData().getFeedList());
    }

    private void loadCachedFeeds() {
        // Cached rows are mapped to feed entities on an IO thread and delivered on the main
        // thread. They are appended only if the adapter is still empty then, so a network result
        // that arrived first is not mixed with cached feeds. Read errors are swallowed.
        CityFeedCache.getInstance().loadAll(cachedFeeds -> Observable.from(cachedFeeds)
                .map(cachedFeed -> new ItemFeedDataEntity(cachedFeed))
                .toList()
                .compose(RxSchedulerHelper.ioToMain())
                .subscribe(feeds -> {
                    if (ObjectUtils.isEmpty(adapter.getData()) && ObjectUtils.isNotEmpty(feeds)) {
                        appendFeeds(feeds, null);
                    }
                }, throwable -> {
                    // 读取缓存失败时忽略
                }));
    }

    private void requestLocation() {
        if (pullRecyclerView != null) {
            // The spinner shows while waiting for a fix. The first-page result, or the (0,0) case
            // in onLocationResult, stops it.
            pullRecyclerView.setRefreshing(true);
        }
        // Each fix is stored as the cached location and persisted before onLocationResult runs, so
        // getLatitude and getLongitude already see it when the page request is built, unless a VIP
        // location overrides it.
        LocationHelper.create().addListener((latitude, longitude, address) -> {
            LocationInfo locationInfo = new LocationInfo(longitude, latitude, address);
            HomePageDataProvider homePageDataProvider = FlowApplication.getSharedPreferenceProvider().getHomePageDataProvider();
            homePageDataProvider.setCacheLocation(locationInfo);
            homePageDataProvider.saveData();
            onLocationResult(locationInfo);
        });
    }

    /**
     * Turns feeds into adapter rows. The city cache is cleared and refilled with only this batch,
     * so after a load-more it holds just the newest page. Each feed adds seven rows: header,
     * content, 8dp divider, footer, outside comment, timestamp and a closing divider. A 16dp
     * divider leads when the list is empty, and the online-users row follows the first feed only.
     */
    private void appendFeeds(List<ItemFeedDataEntity> feeds, List<OnLineListBean> onlineUsers) {
        List<FeedDataModel> dataList = CollectionUtils.emptyIfNull(adapter.getData());
        CityFeedCache.getInstance().clear(ignored -> CityFeedCache.getInstance().insertFeeds(feeds));
        int startSize = dataList.size();
        boolean onlineAdded = false;
        for (ItemFeedDataEntity entity : feeds) {
            if (!entity.isShowCreateTime() && showCreateTime) {
                entity.setShowCreateTime(showCreateTime);
            }
            // Checked for each feed, but true only before the first row is added, so at most one
            // leading divider is added.
            if (CollectionUtils.isEmpty(dataList)) {
                dataList.add(new ItemFeedDividerModel(ViewUtils.dpToPx(16.0F), entity.getFeedId()));
            }
            ItemFeedCityHeaderModel headerModel = new ItemFeedCityHeaderModel(entity, OfflineType.FOLLOW,
                    FeedPageType.CITY_SINGLE, 17);
            headerModel.setStatisticsHelper(this.feedDataHelper.getStatistics());
            dataList.add(headerModel);
            // Photo feeds and interaction videos get their own content models; every other feed
            // type falls through to the plain video model.
            if (FeedListType.getTypeByValue(entity.getFeedType()) == FeedListType.FEED_PHOTO_TYPE) {
                ItemFeedContentModel contentModel = new ItemFeedContentModel(entity, FeedPageType.CITY_SINGLE,
                        OfflineType.FOLLOW, false);
                contentModel.setStatisticsHelper(this.feedDataHelper.getStatistics());
                dataList.add(contentModel);
            } else if (FeedListType.getTypeByValue(entity.getFeedType()) == FeedListType.FEED_INTERACTION_VIDEO_TYPE) {
                ItemFeedInteractionVideoContentModel contentModel = new ItemFeedInteractionVideoContentModel(
                        FeedPageType.CITY_SINGLE, entity);
                contentModel.setStatisticsHelper(this.feedDataHelper.getStatistics());
                dataList.add(contentModel);
            } else {
                ItemFeedVideoContentModel contentModel = new ItemFeedVideoContentModel(FeedPageType.CITY_SINGLE, entity);
                contentModel.setStatisticsHelper(this.feedDataHelper.getStatistics());
                dataList.add(contentModel);
            }
            dataList.add(new ItemFeedDividerModel(ViewUtils.dpToPx(8.0F), entity.getFeedId()));
            dataList.add(new ItemFeedFooterModel(entity, FeedPageType.CITY_SINGLE, false));
            dataList.add(new ItemFeedOutSideCommentModel(entity, FeedPageType.CITY_SINGLE, false));
            dataList.add(new ItemFeedTimestampModel(entity, entity.isShowCreateTime()));
            // 有文字、关注信息或评论时底部间距更大
            boolean hasExtraContent = !(TextUtils.isEmpty(entity.getContent())
                    && (entity.getFeedFollowUserInfo() == null
                    || CollectionUtils.isEmpty(entity.getFeedFollowUserInfo().getList()))
                    && (entity.getComments() == null || CollectionUtils.isEmpty(entity.getComments().getList())));
            // For example, a feed with no text, no follow-user list and no comments gets 16dp;
            // having any one of them makes it 21dp.
            dataList.add(new ItemFeedDividerModel(ViewUtils.dpToPx(hasExtraContent ? 21.0F : 16.0F),
                    entity.getFeedId()));
            // Worked count: two feeds added to an empty list with online users give 1 divider + 7
            // rows + 1 online row + 7 rows = 16 rows, and the range insert below covers all 16.
            if (!onlineAdded && CollectionUtils.hasNonEmptyFirst(onlineUsers)) {
                ItemNearOnlineModel onlineModel = new ItemNearOnlineModel(ItemNearOnlineModel.FeedNearOnlineType.ONLINE_TYPE_TOWN,
                        getLatitude(), getLongitude(), true, ResourceUtils.getString(R.string.text_they_near_online));
                onlineModel.setData(onlineUsers);
                dataList.add(onlineModel);
                onlineAdded = true;
            }
        }
        // Only the new tail is announced, starting at the size before appending. The empty text
        // then follows whether the adapter has any rows.
        adapter.notifyItemRangeInserted(startSize, dataList.size() - startSize);
        mTextEmptySameCity.setVisibility(!ObjectUtils.isEmpty(adapter.getData()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Every header row belonging to that user is updated, not just the first. The relation is also
     * written to FollowRelationStore.
     */
    private void updateFollowRelation(long userId, int followRelation) {
        List<FeedDataModel> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            FeedDataModel model = list.get(i);
            if (model instanceof ItemFeedCityHeaderModel) {
                ItemFeedDataEntity itemFeedData = ((ItemFeedCityHeaderModel) model).getItemFeedData();
                if (itemFeedData.getUserId() == userId) {
                    itemFeedData.setFollowRelation(followRelation);
                    adapter.notifyItemChanged(i);
                }
            }
        }
        FollowRelationStore.refreshRelation(userId, followRelation);
    }

    private void onLocationResult(LocationInfo location) {
        mLocationPermissionContainer.setVisibility(View.GONE);
        this.location = location;
        // There are three cases. Exactly (0,0) clears the list and shows the permission prompt.
        // Both coordinates positive reloads from page 1 and saves them. Anything else, such as a
        // negative longitude or a single zero, falls back to the saved coordinates, which default
        // to 0.0 if never saved.
        if (location.getLatitude() == 0.0 && location.getLongitude() == 0.0) {
            if (adapter != null) {
                adapter.setData(new ArrayList<>());
            }
            mLocationPermissionContainer.setVisibility(View.VISIBLE);
            pullRecyclerView.stopRefreshing();
        } else if (location.getLongitude() > 0.0 && location.getLatitude() > 0.0) {
            refreshFromStart();
            saveLocation(location);
        } else {
            // 坐标无效时使用上次保存的位置
            double latitude = getSavedCoordinate("latitude");
            double longitude = getSavedCoordinate("longitude");
            String province = commentDataProvider.get("province", "");
            // LocationInfo takes longitude first, then latitude, then the place name.
            this.location = new LocationInfo(longitude, latitude, province);
            refreshFromStart();
        }
    }

    /**
     * Reads from commentDataProvider with a 0.0 default. The keys "latitude" and "longitude" match
     * those written by saveLocation.
     */
    private double getSavedCoordinate(String key) {
        return commentDataProvider.get(key, 0.0);
    }

    /**
     * Called only from the positive branch of onLocationResult, so it stores the last fix whose
     * coordinates are both above zero.
     */
    private void saveLocation(LocationInfo locationInfo) {
        commentDataProvider.save("province", locationInfo.getPlaceName());
        commentDataProvider.save("latitude", locationInfo.getLatitude());
        commentDataProvider.save("longitude", locationInfo.getLongitude());
    }

    /**
     * EventBus delivers onEventMainThread handlers on the main thread. The null check covers
     * events that arrive before initVideoScroll has built the helper.
     */
    public void onEventMainThread(LikeTipEvent event) {
        if (likeTipHelper != null) {
            likeTipHelper.onLikeTipEvent(event);
        }
    }

    /**
     * Feed流转跳详情页的动画
     */
    public void onEventMainThread(VideoStateDetailFinishAnimEvent event) {
        if (feedVideoManager != null) {
            feedVideoManager.onEventMainThread(event, pullRecyclerView.getLayoutManager());
        }
    }

    public void onEventMainThread(FeedVideoPraiseEvent event) {
        if (feedVideoManager != null) {
            // Passes the event's position to the playback manager's scroll-state handling.
            feedVideoManager.dispatchScrollState(event.getPosition());
        }
    }

    public void onEventMainThread(RefreshNearActiveEvent event) {
        // Only the first near-online row receives the new users, and then the loop stops. Pending
        // follow sources are uploaded before the data is swapped.
        if (CollectionUtils.hasNonEmptyFirst(event.getOnLineUsers())) {
            nearOnlineHelper.uploadAndClear();
            for (int index = 0; index < adapter.getData().size(); index++) {
                FeedDataModel dataModel = adapter.getData().get(index);
                if (dataModel instanceof ItemNearOnlineModel) {
                    ((ItemNearOnlineModel) dataModel).setData(event.getOnLineUsers());
                    ((ItemNearOnlineModel) dataModel).setRefresh(true);
                    adapter.notifyItemChanged(index);
                    break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes with the fragment. A shown notification guide is dismissed once
        // notifications are enabled.
        if (feedVideoManager != null) {
            feedVideoManager.onResumeFragment();
        }
        if (ClipboardUtils.isNotificationEnabled(ContextHolder.getContext())) {
            NotificationGuideManager.getInstance().dismissGuide();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (feedVideoManager != null) {
            feedVideoManager.onPauseFragment();
        }
        // On pause, music stops, all cards are shown again, and follow statistics and follow
        // sources are reported.
        MusicServiceHelper.stop();
        adapter.showAllCards();
        followMoreUserHelper.reportFollowStatistics();
        nearOnlineHelper.uploadFollowSources();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is compared with 200 rather than RESULT_OK. Comment data from the result
        // is synced into the adapter.
        if (requestCode == 1001 && resultCode == 200) {
            FeedStatsHelper.syncCommentsFromIntent(data, adapter);
        }

        // Code 4097 pairs with the location-settings screen opened from LocationClickListener. The
        // feed reloads only if location is now enabled, whatever the result code.
        if (requestCode == 4097 && LocationHelper.isLocationEnabled(getActivity())) {
            refreshFeed();
        }
        if (requestCode == 189 && resultCode == Activity.RESULT_OK) {
            // The value -1 is used when the extra is missing.
            int followRelation = data.getIntExtra("like_tip_follow_relation", -1);
            likeTipHelper.onFollowRelationChanged(followRelation);
        }
        // Row 0 and every filter row are redrawn. The feed reloads only when the VIP-selected city
        // differs from the cityName recorded at the last result.
        if (requestCode == 20002) {
            if (adapter != null) {
                adapter.notifyItemChanged(0);
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i) instanceof ItemCityFilterModel) {
                        adapter.notifyItemChanged(i);
                    }
                }
            }

            if (FlowApplication.getHomePageDataProvider().getCacheVipSelectLocation() != null && !TextUtils.equals(FlowApplication.getHomePageDataProvider().getCacheVipSelectLocation().getCityname(), cityName)) {
                refreshFeed();
            }
        }
        // If the comment sheet is open on its first tab, the result goes to that tab's fragment.
        // If the sheet is absent or dismissed, it goes to the keyboard helper. If the sheet is
        // open on another tab, the result is dropped.
        if (requestCode == 383 && resultCode == Activity.RESULT_OK) {
            if (actionSheetFragment != null && actionSheetFragment.isNotDismissed()) {
                if (actionSheetFragment.viewPager.getCurrentItem() == 0) {
                    FeedVideoCommentAndLikeFragment feedVideoCommentAndLikeFragment = (FeedVideoCommentAndLikeFragment) actionSheetFragment.tabFragments.get(0);
                    if (feedVideoCommentAndLikeFragment != null) {
                        feedVideoCommentAndLikeFragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            } else {
                keyboardHelper.handleRichIntent(data);
            }
        }
    }

    @Override
    protected void onLoadData() {
        // With permission, cached feeds show first and then a network refresh runs. Without it,
        // the list is emptied, the prompt is shown and no request is made.
        if (PermissionHelper.hasLocationPermission(rxPermissions)) {
            loadCachedFeeds();
            refreshFeed();
        } else {
            adapter.setData(new ArrayList<>());
            mLocationPermissionContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing viewModel stops refreshFromStart from requesting after the view is gone. The
        // pay listener is removed as well, since it stays registered while the fragment is
        // visible.
        viewModel = null;
        EventBus.getDefault().unregister(this);
        PayManager.getInstance().removePayListener(vipListener);
        // Pending exposures are flushed before the exposure report is uploaded at the end. The
        // nearby-student highlight flag is reset and saved in between.
        endStatistics();
        AppGuideDataProvider me = FlowApplication.getAppGuideDataProvider();
        me.setShowBlueBgInNearbyStudent(false);
        me.saveData();

        // 曝光数据上传

        UserUtils.reportExposureStatistics(feedDataHelper.getStatistics());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Visibility changes go to the playback manager first, and the pay listener stays attached
        // only while the fragment is visible.
        super.setUserVisibleHint(isVisibleToUser);
        if (feedVideoManager != null) {
            feedVideoManager.onVisibilityChanged(isVisibleToUser);
        }
        if (isVisibleToUser) {
            PayManager.getInstance().addPayListener(vipListener);
        } else {
            PayManager.getInstance().removePayListener(vipListener);
        }
        // When hidden, every card is shown again and exposure statistics are reported.
        if (!isVisibleToUser && adapter != null) {
            adapter.showAllCards();
            UserUtils.reportExposureStatistics(feedDataHelper.getStatistics());
        }
        if (isVisibleToUser) {
            endStatistics();
            StayDurationStatistics.endPageStay();
            FlowUBCFlow.beginFlow("city");
        } else {
            StayDurationStatistics.startPageStay(FromPage.CITY_NORMAL);
            FlowUBCPageShow.eventShow("city");
            FlowUBCFlow.endFlow("city");
            if (adapter != null) {
                adapter.dispatchCallbackValue(true);
            }
        }
    }

    // 结束曝光数据统计，如果有
    private void endStatistics() {
        // Does nothing when the manager or its tracker is missing, so it can run before
        // initAdapter.
        if (feedDataHelper != null) {
            FeedExposureTracker statistics = feedDataHelper.getStatistics();
            if (statistics != null) {
                statistics.flushExposures();
            }
        }
    }

    public boolean handleTouch(MotionEvent event, boolean longClickTrigged) {
        // The keyboard helper sees every touch. Pinch-zoom treats the touch as
        // long-click-triggered also while the list is refreshing.
        keyboardHelper.handleTouchEvent(event);
        return zoomViewHelper.handleTouchEvent(event, longClickTrigged || pullRecyclerView.isRefreshing());
    }

    public void onEventMainThread(FollowRelationEvent event) {
        // A follow change updates the adapter rows and tells the recommended-user helper about the
        // target user.
        FeedStatsHelper.updateFollowRelation(event, adapter);
        followMoreUserHelper.notifyFollowed(event.getTargetUserId());
    }

    public void onEventMainThread(RemoveRecommendUserEvent event) {
        followMoreUserHelper.notifyUnfollowed(event.getTargetUserId());
    }

    public void onEventMainThread(UserInfoUpdateEvent event) {
        refreshHeader();
    }

    //操作收藏夹回调
    public void onEventMainThread(CollectionBuilderEvent event) {
        if (collectionEventHelper != null) {
            collectionEventHelper.onEventMainThread(event);
        }
    }

    public void onEventMainThread(OperationCollectionEvent event) {
        if (event != null) {
            // Remembered for reportFavorite; a null event leaves the previous source in place.
            this.clickFrom = event.getClickFrom();
        }
    }

    final void refreshFeed() {
        // Loading from page 1 needs a location and a positive latitude; otherwise a new fix is
        // requested, and onLocationResult starts the load. Prefetch runs in either case on the
        // current rows.
        if (location != null && getLatitude() > 0.0 && getLatitude() > 0.0) {
            refreshFromStart();
        } else {
            requestLocation();
        }
        preloadVideos();
    }

    /**
     * Resets paging and shows the spinner before the request; the first-page result stops the
     * spinner.
     */
    private void refreshFromStart() {
        page = 1;
        pullRecyclerView.setRefreshing(true);
        if (viewModel != null) {
            viewModel.loadCityFeed(getLatitude(), getLongitude(), page, recFilter);
        }
    }

    private void addLiveHeader(FollowPageLiveResponse data, FeedDetailListAdapter adapter) {
        // A header is added only for a successful response with a non-empty live list. If a live
        // header row already exists, it is rebound in place; otherwise a new row is added.
        if (data != null && data.isOk() && data.getData() != null && ObjectUtils.isNotEmpty(data.getData().getFollowLiveStar())) {
            List<FeedDataModel> liveHeader = adapter.getData();
            for (int i = 0; i < liveHeader.size(); i++) {
                if (liveHeader.get(i) instanceof ItemLiveHeaderModel) {
                    adapter.bindLiveHeader(new ItemLiveHeaderModel(data, true));
                    return;
                }
            }
            List<FeedDataModel> liveHeaderInsert = adapter.getData();
            // The live header is appended at the list's end, and the inserted-position notification
            // passes that index.
            liveHeaderInsert.add(liveHeaderInsert.size(), new ItemLiveHeaderModel(data, true));
            adapter.notifyItemInserted(liveHeaderInsert.size() - 1);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes reach the adapter only while the video scroll helper is not
        // paused.
        if (!videoScrollHelper.isPaused() && adapter != null) {
            adapter.dispatchConfigurationChanged(newConfig);
        }
    }


    /**
     * Returns false before initAdapter has created the adapter.
     */
    public boolean hasMoreFeeds() {
        return adapter != null ? adapter.hasReadyCard() : false;
    }

    /**
     * True when the adapter holds any rows, including non-feed rows such as the filter row.
     */
    public boolean hasFeeds() {
        return adapter != null && !CollectionUtils.isEmpty(adapter.getData());
    }

    public void onEventMainThread(FeedVideoPosEvent event) {
        // Syncs a playback position back into the grid. The view at event.positionInFeed is found,
        // and its player, whether interaction or plain video, gets the position. Nothing happens
        // when autoplay is off or that row is not laid out.
        if (GifAutoPlayManager.INSTANCE.shouldAutoPlay()) {
            View view = ((StaggeredGridLayoutManager) pullRecyclerView.getRecyclerView().getLayoutManager()).findViewByPosition(event.positionInFeed);
            if (view != null) {
                if (view instanceof ItemFeedInteractionVideoContentView) {
                    FeedDetailVideoPlayer videoPlayer = (FeedDetailVideoPlayer) ((ItemFeedInteractionVideoContentView) view).findViewById(R.id.feed_video_player);
                    if (videoPlayer != null) {
                        videoPlayer.setCurrentPosition(event.getCurrentPosition());
                    }
                } else if (view instanceof ItemFeedVideoContentView) {
                    FlowFeedVideoPlayer videoPlayer = ((ItemFeedVideoContentView) view).getVideoFeedPlayer();
                    if (videoPlayer != null) {
                        videoPlayer.setCurrentPosition(event.getCurrentPosition());
                    }

                }
            }
        }
    }

    public void onEventMainThread(RefreshCommentCountEvent event) {
        if (event != null) {
            // The total changes by one only when isNeedOp is set: up for adds, down otherwise. For
            // example, a total of 5 with a delete and isNeedOp gives 4.
            ItemFeedDataEntity feed = feedDataHelper.findFeedById(event.feedId);
            if (feed != null && feed.getComments() != null) {
                int total = feed.getComments().getTotal();
                if (event.isNeedOp) {
                    if (event.isAdd) {
                        total++;
                    } else {
                        total--;
                    }
                }

                List<ItemCommentEntity> commentBeanList;
                // A delete also removes the first comment with the matching id from the
                // outside-comment feed's preview list, even when isNeedOp is false.
                if (!event.isAdd) {
                    ItemFeedDataEntity itemFeedDataEntity = feedDataHelper.findOutSideCommentFeed(event.feedId);
                    if (itemFeedDataEntity != null) {
                        ItemFeedDataEntity.Comments comments = itemFeedDataEntity.getComments();
                        if (comments != null && comments.getList() != null && comments.getList().size() > 0) {
                            commentBeanList = comments.getList();
                            for (Iterator<ItemCommentEntity> iterator = commentBeanList.iterator(); iterator.hasNext(); ) {
                                ItemCommentEntity commentBean = iterator.next();
                                if (commentBean != null && TextUtils.equals(event.commentId, commentBean.getCommentId())) {
                                    iterator.remove();
                                    break;
                                }
                            }
                        }
                    }

                }

                feed.getComments().setTotal(total);
                // The whole list is redrawn because the changed rows are not located.
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The last parameter, passed as "btn_comment" or "detail_comment" by the adapter callbacks, is
     * used as the event label and is also handed to the sheet.
     */
    final void showCommentSheet(FeedPageType pageType, ItemFeedDataEntity itemFeedDataEntity, boolean shouldShowTimestamp, String feedExposureId, String commentId) {
        if (getActivity() != null) {
            FlowUBCFeedDetail.eventComment("city", commentId, itemFeedDataEntity.getFeedId(), itemFeedDataEntity.getFeedType(), itemFeedDataEntity.getUserId(), -1);

            // The options go into the host activity's own intent. The input box flag is true only
            // when the feed has zero comments.
            Intent intent = getActivity().getIntent();
            if (intent != null) {
                intent.putExtra("key_from_feed_video_page_type", pageType.ordinal());
                if (itemFeedDataEntity != null && itemFeedDataEntity.getComments() != null) {
                    if (itemFeedDataEntity.getComments().getTotal() == 0) {
                        intent.putExtra("key_should_show_input_soft_box", true);
                    } else {
                        intent.putExtra("key_should_show_input_soft_box", false);
                    }
                }
                intent.putExtra("key_item_comment_id", "");
                intent.putExtra("key_show_comment_timestamp", shouldShowTimestamp);
                intent.putExtra("key_feed_exposure_id", feedExposureId);
                intent.putExtra("key_where_from", "reply_comment");

            }
            // The feed is passed as JSON along with the page type ordinal. The fragment is kept so
            // that onActivityResult can forward results to it.
            actionSheetFragment = FlowActionSheetDialogFragment.newInstance(JsonUtils.getPlainGson().toJson(itemFeedDataEntity), pageType.ordinal(), commentId);
            actionSheetFragment.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    /**
     * Prefetches at most three feed videos, starting from the first visible row.
     */
    private void preloadVideos() {

        if (pullRecyclerView != null && adapter != null && adapter.getData()!=null &&  adapter.getData().size()>0) {
            updateVisibleRange();
            int startPreload = firstVisiblePos;
            List<FeedDataModel> data = adapter.getData();
            if (!CollectionUtils.isEmpty(data) && startPreload >= 0 && startPreload <= data.size()) {
                int i = startPreload;
                int count = 0;
                for (; i < data.size(); i++) {

                    FeedDataModel feedDataModel = data.get(i);
                    ItemFeedDataEntity feedDataEntity = null;
                    if (feedDataModel instanceof ItemFeedVideoContentModel) {
                        feedDataEntity = ((ItemFeedVideoContentModel) feedDataModel).getItemFeedData();
                    } else if (feedDataModel instanceof ItemFeedInteractionVideoContentModel) {
                        feedDataEntity = ((ItemFeedInteractionVideoContentModel) feedDataModel).getItemFeedData();
                    }
                    // Rows that are not video content, or whose feed type is 1 or lower, are
                    // skipped without counting.
                    if (feedDataEntity == null || feedDataEntity.getFeedType() <= 1) {
                        continue;
                    }
                    // Checked before each prefetch. After three successful prefetches, count is 3
                    // and the next candidate returns. Failed prefetches do not count.
                    if (count > 2) {
                        return;
                    }
                    if ((UserUtils.prefetchFeedVideo(feedDataEntity))) {
                        count++;
                    }

                }
            }
        }
    }

    /**
     * Only span 0 is used. For example, first positions [4, 5] and last positions [10, 11] give
     * first 4, last 10 and a visible count of 7.
     */
    private void updateVisibleRange() {
        RecyclerView.LayoutManager layoutManager = pullRecyclerView.getLayoutManager();
        if (layoutManager instanceof CommonStaggeredLayoutManager) {
            int[] mLastPostions = new int[((CommonStaggeredLayoutManager) layoutManager).getSpanCount()];
            int[] mFirstPositions = new int[((CommonStaggeredLayoutManager) layoutManager).getSpanCount()];
            ((CommonStaggeredLayoutManager) layoutManager).findFirstVisibleItemPositions(mFirstPositions);
            ((CommonStaggeredLayoutManager) layoutManager).findLastVisibleItemPositions(mLastPostions);
            firstVisiblePos = mFirstPositions[0];
            lastVisiblePos = mLastPostions[0];
            visibleCount = lastVisiblePos - firstVisiblePos + 1;
            Debuger.printfLog("mVisibleLast:" + lastVisiblePos + " mVisibleFirst:" + firstVisiblePos + " mVisibleCount:" + visibleCount);
        }
    }

    /**
     * Nothing is reported if no feed was remembered or the lookup for it returned null.
     */
    private void reportFavorite(String favoriteType) {
        if (currentFeed != null) {
            FlowUBCFeedDetail.eventFavorite("city", clickFrom, currentFeed.getFeedId(), currentFeed.getFeedType(), currentFeed.getUserId(), favoriteType, -1);
        }
    }
}
