/*
 * Shows a two-column staggered feed of campus posts for the user's location, and optionally a
 * school, fetching pages through SchoolFeedModel with a timestamp cursor. initViews binds views,
 * registers for EventBus and builds the list, adapter, view-model observer and video helpers in a
 * fixed order. loadData calls refreshFeeds, which checks location permission and then either loads
 * from the server or asks for a location fix whose callback caches it and calls onLocationLoaded.
 * The observer passes each page to NearSchoolController and advances nextTimestamp, where 0 marks
 * a first-page request. EventBus handlers patch likes, follow relations, online users and removed
 * feeds in the adapter until onDestroyView unregisters.
 */
package com.lorrofen.flow.nearbyschool.view;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedDetail;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCPageShow;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.comment.mvp.view.CommentEmojiView;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.SystemSettingsUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.location.GeoLocation;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.zoom.PinchZoomHelper;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.recyclerview.CommonStaggeredLayoutManager;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.recyclerview.StaggeredGridItemDecoration;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.event.CollectionBuilderEvent;
import com.lorrofen.flow.data.event.DoubleClickLikeEvent;
import com.lorrofen.flow.data.event.FeedVideoPraiseEvent;
import com.lorrofen.flow.data.event.FollowRelationEvent;
import com.lorrofen.flow.data.event.LikeTipEvent;
import com.lorrofen.flow.data.event.RefreshProfileFeedEvent;
import com.lorrofen.flow.data.event.RefreshSchoolFeedEvent;
import com.lorrofen.flow.data.event.RefreshSchoolFeedNearEvent;
import com.lorrofen.flow.data.event.RefreshSchoolNearStuEvent;
import com.lorrofen.flow.data.event.VideoStateDetailFinishAnimEvent;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.SchoolFeedListResponse;
import com.lorrofen.flow.data.model.statistics.FromPage;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.tool.SendFeedStatisticsData;
import com.lorrofen.flow.data.persistence.provider.CommentDataProvider;
import com.lorrofen.flow.data.persistence.provider.HomePageDataProvider;
import com.lorrofen.flow.data.persistence.provider.LikeTipDataProvider;
import com.lorrofen.flow.data.room.refresh.FollowRelationStore;
import com.lorrofen.flow.feed.video.fragment.FeedVideoCommentAndLikeFragment;
import com.lorrofen.flow.feed.video.fragment.FlowActionSheetDialogFragment;
import com.lorrofen.flow.filterutils.util.StringUtils;
import com.lorrofen.flow.listener.FeedRemovalListener;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.helper.CollectionDialogHelper;
import com.lorrofen.flow.main.helper.CommentInputHelper;
import com.lorrofen.flow.main.helper.LikeTipHelper;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedHeaderModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedStaggeredModel;
import com.lorrofen.flow.main.mvp.model.ItemNearOnlineModel;
import com.lorrofen.flow.mediaplayer.MusicServiceHelper;
import com.lorrofen.flow.nearbyschool.feed.NearSchoolController;
import com.lorrofen.flow.nearbyschool.model.SchoolFeedModel;
import com.lorrofen.flow.nearbyschool.widget.AnimationEndAdapter;
import com.lorrofen.flow.statistics.FeedExposureTracker;
import com.lorrofen.flow.tool.activity.CameraToolTabActivity;
import com.lorrofen.flow.tool.activity.NewSendFeedPreviewActivity;
import com.lorrofen.flow.tool.data.CameraToolFromPageType;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.PermissionHelper;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.utils.location.LocationHelper;
import com.lorrofen.flow.video.helper.FeedVideoScrollHelper;
import com.lorrofen.flow.video.helper.FragmentPlaybackManager;
import com.lorrofen.flow.video.mvp.model.ItemFeedInteractionVideoContentModel;
import com.lorrofen.flow.video.mvp.model.ItemFeedVideoContentModel;
import com.lorrofen.flow.video.widget.FlowFeedVideoPlayer;
import com.lorrofen.flow.widget.LikeTipLayout;
import com.lorrofen.flow.widget.keyboard.KeyboardWithEmojiPanelLayout;
import com.daltanex.videoplayer.utils.Debuger;
import com.tbruyelle.rxpermissions.RxPermissions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides getLayoutId, initViews and loadData of AsyncLoadFragment. The adapter, helpers and
 * listeners that the event handlers and callbacks below rely on are all created in initViews.
 */
public class SchoolFeedFragment extends AsyncLoadFragment {

    /**
     * Maps the int codes 0 and 1 to the two top-level tabs.
     */
    public enum FirstLevelTab {
        SCHOOL_FEED(0), NEARBY_SCHOOLMATE(1);
        private int tab;

        FirstLevelTab(int tab) {
            this.tab = tab;
        }

        public int getTab() {
            return tab;
        }

        /**
         * Scans values() linearly; an unknown code falls back to SCHOOL_FEED, so get(5) returns
         * SCHOOL_FEED.
         */
        public static FirstLevelTab get(int status) {
            FirstLevelTab[] firstLevelTabs = values();
            for (FirstLevelTab firstLevelTab : firstLevelTabs) {
                if (status == firstLevelTab.getTab()) {
                    return firstLevelTab;
                }
            }
            return SCHOOL_FEED;
        }
    }

    @Bind(R.id.recyclerView)
    PullRecyclerView pullRecyclerView;
    @Bind(R.id.keyboardWithEmojiPanelLayout)
    KeyboardWithEmojiPanelLayout keyboardWithEmojiPanelLayout;
    @Bind(R.id.layout_location_container)
    LinearLayout mLocationPermissionContainer;

    @Bind(R.id.start_location_authority)
    TextView mStartLocationAuthority;

    @Bind(R.id.img_publish)
    ImageView imgPublish;

    /**
     * Created in initVideoHelper. Lifecycle and visibility callbacks null-check it because they
     * can arrive before initViews has run.
     */
    FragmentPlaybackManager videoPlayHelper;
    @Bind(R.id.layout_like_tip)
    LikeTipLayout likeTipLayout;
    @Bind(R.id.view_shortcut_emoji)
    CommentEmojiView viewShortcutEmoji;

    private FeedDetailListAdapter feedAdapter;
    private CommentInputHelper interactionHelper;
    private CommentDataProvider commentDataProvider;
    LikeTipDataProvider likeTipDataProvider;
    RxPermissions rxPermissions;
    CollectionDialogHelper collectionDialogHelper;
    /**
     * Receives each loaded page, plus like updates and feed removals, and writes them into
     * feedAdapter.
     */
    NearSchoolController doubleClickLikeHelper;
    LikeTipHelper likeTipHelper;
    private SchoolFeedModel schoolFeedModel;
    /**
     * Paging cursor. 0 asks for the first page; after each successful response it takes the
     * server's next timestamp.
     */
    long nextTimestamp;
    /**
     * Stays null until onLocationLoaded; getLatitude and getLongitude return 0 while it is null.
     */
    private GeoLocation location;
    FeedVideoScrollHelper feedVideoScrollHelper;
    private RecyclerView.OnScrollListener scrollListener;
    FeedExposureTracker statisticsHelper;
    /**
     * Re-shows the publish button after the comment keyboard hides. It is only created when
     * schoolId is non-empty, and is removed from the handler in onDestroyView.
     */
    Runnable delayedRunnable;
    /**
     * Set by updateVisiblePositions from the first span only, and read by the two preload methods.
     */
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    private int visibleCount;
    String schoolId;
    PinchZoomHelper touchHelper;
    /**
     * Read from the "key_school_feed_cur_type" argument. Value 1 selects the video preloading path
     * and the "campus" page event; other values select the staggered path and "city_campus".
     */
    int feedType;
    /**
     * Keeps the last opened comment sheet so that onActivityResult can forward request 383 to it.
     */
    FlowActionSheetDialogFragment actionSheetFragment;

    /**
     * Opened in initViews and read by onPublishClick to find a saved post draft.
     */
    private SharedPreferences draftPreferences;
    private SendFeedInfoData draftInfo;
    private boolean hasDraft;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_school_feed;
    }

    @Override
    protected void initViews(final View contentView, Bundle savedInstanceState) {
        // Binding must come first because every init method below touches bound views.
        ButterKnife.bind(this, contentView);
        // Matched by the unregister in onDestroyView; the onEventMainThread methods below are
        // delivered on the main thread.
        EventBus.getDefault().register(this);

        // Order matters: initData sets schoolId and statisticsHelper, which initRecyclerView and
        // initFeedList read. initViewModel's observer uses the doubleClickLikeHelper built in
        // initFeedList.
        initData();
        initRecyclerView();
        initFeedList();

        initViewModel();

        // Creates scrollListener, videoPlayHelper and interactionHelper, which the scroll
        // callbacks installed by initFeedList call once scrolling starts.
        initVideoHelper();
        draftPreferences = getActivity().getSharedPreferences("preview_feed_user_draft", 0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Falls back to ContextHolder's activity when getActivity() returns null. RxPermissions
        // needs an Activity, and every permission request in this class passes it.
        Activity activity = getActivity() == null ? ContextHolder.getActivity() : getActivity();
        rxPermissions = new RxPermissions(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayHelper != null)
            videoPlayHelper.onResumeFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayHelper != null)
            videoPlayHelper.onPauseFragment();
        // Leaving the page stops background music and restores every card the adapter may have
        // hidden.
        MusicServiceHelper.stop();
        feedAdapter.showAllCards();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 200 from request 1001 carries updated comment data, which is copied into the
        // matching adapter items.
        if (requestCode == 1001 && resultCode == 200)
            FeedStatsHelper.syncCommentsFromIntent(data, feedAdapter);
        if (requestCode == 189 && resultCode == Activity.RESULT_OK) {
            // Defaults to -1 when the extra is missing.
            int followRelation = data.getIntExtra("like_tip_follow_relation", -1);
            likeTipHelper.onFollowRelationChanged(followRelation);
        }
        if (requestCode == 4097 && LocationHelper.isLocationEnabled(getActivity()))//从定位设置页面返回处理
            refreshFeeds();
        // If the comment sheet is still open on its first tab, the result goes to that tab's
        // comment fragment. Otherwise the inline comment input handles it. If the sheet is open on
        // another tab, the result is dropped.
        if (requestCode == 383 && resultCode == Activity.RESULT_OK) {
            if (actionSheetFragment != null && actionSheetFragment.isNotDismissed()) {
                if (actionSheetFragment.viewPager.getCurrentItem() == 0) {
                    FeedVideoCommentAndLikeFragment feedCommentFragment = (FeedVideoCommentAndLikeFragment) actionSheetFragment.tabFragments.get(0);
                    if (feedCommentFragment != null) {
                        feedCommentFragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            } else {
                interactionHelper.handleRichIntent(data);
            }
        }
    }

    @Override
    protected void loadData() {
        refreshFeeds();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the model makes refreshFromServer skip its load after the view is gone.
        schoolFeedModel = null;
        EventBus.getDefault().unregister(this);
        // Removes a pending publish-button runnable so it cannot run against the destroyed view.
        if (delayedRunnable != null) {
            ThreadUtils2.removeCallback(delayedRunnable);
            delayedRunnable = null;
        }
        // Sends any exposures collected during scrolling before the view goes away.
        if (statisticsHelper != null)
            statisticsHelper.flushExposures();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (videoPlayHelper != null)
            videoPlayHelper.onVisibilityChanged(isVisibleToUser);
        // When hidden, restores all cards. dispatchCallbackValue(true) is sent on every visibility
        // change.
        if (!isVisibleToUser && feedAdapter != null)
            feedAdapter.showAllCards();
        if (feedAdapter != null)
            feedAdapter.dispatchCallbackValue(true);

        if (isVisibleToUser) {
            // This can run before initData, so while feedType is still 0 the arguments are
            // re-read. For example, with type 1 in the arguments the page event logged is
            // "campus".
            if (feedType == 0 && getArguments() != null) {
                schoolId = getArguments().getString("key_school_id");
                feedType = getArguments().getInt("key_school_feed_cur_type");
            }
            if (feedType == 1) {
                FlowUBCPageShow.eventShow("campus");
            } else {
                FlowUBCPageShow.eventShow("city_campus");
            }
        }
    }

    private void initData() {
        if (getArguments() != null) {
            schoolId = getArguments().getString("key_school_id");
            feedType = getArguments().getInt("key_school_feed_cur_type");
        }
        collectionDialogHelper = CollectionDialogHelper.create();
        // Zooming is enabled or disabled by the app config flag read here.
        touchHelper = new PinchZoomHelper(getActivity(),
                FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig().isZoomViewEnable());
        commentDataProvider = FlowApplication.getSharedPreferenceProvider().getCommentDataProvider();
        likeTipDataProvider = FlowApplication.getSharedPreferenceProvider().getLikeTipDataProvider();
        statisticsHelper = new FeedExposureTracker();
    }

    private void initRecyclerView() {
        // With no item animator, notifyItemChanged rebinds items in place without the default
        // change animation.
        pullRecyclerView.getRecyclerView().setItemAnimator(null);
        pullRecyclerView.setCanRefresh(true);
        pullRecyclerView.setLoadMoreEnabled(true, true);
        pullRecyclerView.setPaddingTop(16);
        // The decoration and the layout manager both use 2 spans, giving a two-column vertical
        // staggered grid.
        pullRecyclerView.addItemDecoration(new StaggeredGridItemDecoration(2));
        CommonStaggeredLayoutManager layoutManager = new CommonStaggeredLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        pullRecyclerView.setLayoutManager(layoutManager);
        // Publishing needs a school, so the button only appears when a school id was passed.
        if (StringUtils.isEmpty(this.schoolId)) {
            this.imgPublish.setVisibility(View.GONE);
        } else {
            this.imgPublish.setVisibility(View.VISIBLE);
            this.imgPublish.setOnClickListener(v -> onPublishClick());
        }
        // Asks for the location permission. On success it starts a location request, and if system
        // location is switched off it also opens the location settings with request 4097.
        // onActivityResult turns that into refreshFeeds once location is on.
        mStartLocationAuthority.setOnClickListener(v -> {
            showProgressDialog(null);
            PermissionHelper.requestLocation(new PermissionHelper.PermissionResultListener() {
                @Override
                public void onRequestPermissionSuccess() {
                    dismissProgressDialog();
                    requestLocation();
                    if (getActivity() != null && !LocationHelper.isLocationEnabled(getActivity())) {
                        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                        startActivityForResult(intent, 4097);
                    }
                }

                @Override
                public void onRequestPermissionFailure() {
                    dismissProgressDialog();
                    // On refusal, offers a dialog that leads to the app settings page.
                    showPermissionDialog();
                }
            }, rxPermissions);
        });
    }

    private void initFeedList() {
        feedAdapter = new FeedDetailListAdapter(getActivity());
        doubleClickLikeHelper = new NearSchoolController(feedAdapter, pullRecyclerView, statisticsHelper);
        // Starts with an empty list so the adapter has data before the first page arrives.
        feedAdapter.setData(new ArrayList());
        pullRecyclerView.setAdapter(feedAdapter);
        // A pull, a reload tap and the permission flows all go through refreshFeeds; scrolling to
        // the end goes through loadMoreFeeds.
        pullRecyclerView.setOnPullRefreshListener(this::refreshFeeds);
        pullRecyclerView.setLoadMoreListener(this::loadMoreFeeds);
        pullRecyclerView.setReloadListener(this::refreshFeeds);
        // Opens the comment sheet from a video card. Extras are written onto the host activity's
        // own Intent: the input box is asked for only when the feed has zero comments. The sheet
        // receives the feed serialized to JSON.
        feedAdapter.setVideoListener((feedData, showInput, pageType) -> {
            boolean isCurrentUser = ProfileHelper.isCurrentUser(feedData.getUserId());
            String exposureId = statisticsHelper.getExposureEid(feedData.getFeedId());
            Intent intent = getActivity().getIntent();
            if (intent != null) {
                intent.putExtra("key_from_feed_video_page_type", pageType.ordinal());
                if (feedData != null && feedData.getComments() != null) {
                    if (feedData.getComments().getTotal() == 0) {
                        intent.putExtra("key_should_show_input_soft_box", true);
                    } else {
                        intent.putExtra("key_should_show_input_soft_box", false);
                    }
                }
                intent.putExtra("key_item_comment_id", "");
                intent.putExtra("key_show_comment_timestamp", isCurrentUser);
                intent.putExtra("key_feed_exposure_id", exposureId);
                intent.putExtra("key_where_from", "reply_comment");
            }
            actionSheetFragment = FlowActionSheetDialogFragment.newInstance(JsonUtils.getPlainGson().toJson(feedData),
                    pageType.ordinal(), "btn_comment");
            actionSheetFragment.show(getActivity().getSupportFragmentManager(), "");
        });
        // Same flow as the video listener, but it first logs a comment event and tags both the
        // intent and the sheet with "detail_comment".
        feedAdapter.setFeedActionCallback((feedData, commentId, isReply, pageType) -> {
            FlowUBCFeedDetail.eventComment("mark", "detail_comment", feedData.getFeedId(), feedData.getFeedType(),
                    feedData.getUserId(), pageType.ordinal());
            boolean isCurrentUser = ProfileHelper.isCurrentUser(feedData.getUserId());
            String exposureId = statisticsHelper.getExposureEid(feedData.getFeedId());
            Intent intent = getActivity().getIntent();
            if (intent != null) {
                intent.putExtra("key_from_feed_video_page_type", pageType.ordinal());
                if (feedData != null && feedData.getComments() != null) {
                    if (feedData.getComments().getTotal() == 0) {
                        intent.putExtra("key_should_show_input_soft_box", true);
                    } else {
                        intent.putExtra("key_should_show_input_soft_box", false);
                    }
                }
                intent.putExtra("key_item_comment_id", "");
                intent.putExtra("key_show_comment_timestamp", isCurrentUser);
                intent.putExtra("key_feed_exposure_id", exposureId);
                intent.putExtra("key_where_from", "detail_comment");
            }
            actionSheetFragment = FlowActionSheetDialogFragment.newInstance(JsonUtils.getPlainGson().toJson(feedData),
                    pageType.ordinal(), "detail_comment");
            actionSheetFragment.show(getActivity().getSupportFragmentManager(), "");
        });
        feedAdapter.setFeedIdAction(feedId -> collectionDialogHelper.show(getActivity(), feedId));
        // A tapped video player keeps its surface, and the tapped view is excluded from pinch-zoom
        // handling.
        feedAdapter.setViewClickCallback(view -> {
            if (view instanceof FlowFeedVideoPlayer) {
                ((FlowFeedVideoPlayer) view).setNeedReleaseSurface(false);
            }
            touchHelper.setExcludedView(view);
        });
        feedAdapter.setFeedListener(new FeedRemovalListener.AdapterFeedRemover(feedAdapter));
        // Forwards scroll events to the video scroll helper, the comment input and the exposure
        // tracker. When scrolling stops outside a refresh, it prefetches the videos now visible.
        pullRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                scrollListener.onScrollStateChanged(recyclerView, newState);
                interactionHelper.handleScrollState(newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!pullRecyclerView.isRefreshing()) {
                        preloadVisibleVideos();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scroll updates are withheld from the video helper while a player is animating
                // into or out of its detail view.
                if (!videoPlayHelper.isTransitioning()) {
                    scrollListener.onScrolled(recyclerView, dx, dy);
                }
                statisticsHelper.onScrollExposure(recyclerView, feedAdapter, dy, FromPage.CITY_SCHOOL_FEED);
                if (!StringUtils.isEmpty(schoolId)) {
                    //dy > 0  手指向上滚动 , dy < 0 手指向下滚动
                    if (dy > 30 && imgPublish.getVisibility() == View.VISIBLE) {
                        imgPublish.clearAnimation();
                        Animation disappearAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_slide_out_to_bottom);
                        disappearAnim.setAnimationListener(new AnimationEndAdapter() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                imgPublish.setVisibility(View.GONE);
                            }
                        });
                        imgPublish.startAnimation(disappearAnim);
                    }

                    if (dy < -30 && imgPublish.getVisibility() == View.GONE) {
                        imgPublish.clearAnimation();
                        Animation appearAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_slide_in_from_bottom);
                        appearAnim.setAnimationListener(new AnimationEndAdapter() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                imgPublish.setVisibility(View.VISIBLE);
                            }
                        });
                        imgPublish.startAnimation(appearAnim);
                    }
                }
            }
        });
        // Called when a card header changes a follow state; see updateFollowRelation.
        feedAdapter.setHeaderListener(this::updateFollowRelation);
        // Cards are enabled while a view is zoom-selected and disabled again on zoom out.
        touchHelper.addListener(new PinchZoomHelper.ZoomListener() {
            @Override
            public void onZoomIn(View v) {

            }

            @Override
            public void onZoomSelected(View viewContainer) {
                feedAdapter.dispatchCardEnabled(true);
            }

            @Override
            public void onZoomOut(View v) {
                feedAdapter.dispatchCardEnabled(false);
            }
        });
    }

    /**
     * The view model is scoped to this fragment. Old observers are removed before observing so
     * that rebuilding the view does not register a second one.
     */
    private void initViewModel() {
        schoolFeedModel = ViewModelProviders.of(this).get(SchoolFeedModel.class);
        schoolFeedModel.getSchoolFeedData().removeObservers(this);
        schoolFeedModel.getSchoolFeedData().observe(this, resource -> {
            // Responses with status 3 are ignored entirely.
            if (resource != null && resource.status != 3) {
                if (resource.data != null && resource.data.getData() != null && resource.isSuccess()) {
                    // Runs before nextTimestamp is advanced, so the controller gets the cursor the
                    // page was requested with; 0 means a first page.
                    doubleClickLikeHelper.load(resource.data.getData(), nextTimestamp, feedType, schoolId);
                    // Only for a non-empty first page: hides the permission panel, scrolls to the
                    // top after layout, checks which videos are visible, ends the refresh and may
                    // top up the list.
                    if (nextTimestamp == 0L && CollectionUtils.hasNonEmptyFirst(resource.data.getData().getFeeds())) {
                        mLocationPermissionContainer.setVisibility(View.GONE);
                        pullRecyclerView.post(() -> {
                            pullRecyclerView.scrollToPosition(0);
                            feedVideoScrollHelper.checkVisibleVideos();
                        });
                        pullRecyclerView.stopRefreshing();
                        loadMoreIfFew(resource.data.getData());
                        if (resource.data.getData().getRecoUsers() != null) {
                            FlowApplication.getHomePageDataProvider()
                                    .saveStudentOption(resource.data.getData().getRecoUsers().getType());
                        }
                    }
                    // Runs for every successful page; the cursor then moves to the server's next
                    // timestamp, and the new visible videos are prefetched.
                    pullRecyclerView.refreshData(true);
                    nextTimestamp = resource.data.getData().getNextTimestamp();
                    preloadVisibleVideos();
                } else {
                    // A failed or empty response ends the refresh spinner and turns off paging.
                    pullRecyclerView.stopRefreshing();
                    pullRecyclerView.setCanLoadMore(false);
                }
            }
        });
    }

    /**
     * 获取的数据不足三条，立即加载更多
     */
    private void loadMoreIfFew(SchoolFeedListResponse.RecommendFeedData responseData) {
        // Sets the cursor before calling loadMoreFeeds, because the observer only advances it
        // after this call returns. For example, a first page of 2 feeds immediately requests the
        // next page.
        if (responseData.getFeeds().size() < 3) {
            nextTimestamp = responseData.getNextTimestamp();
            loadMoreFeeds();
        }
    }

    /**
     * Without a location no page can be requested, so paging is switched off instead.
     */
    final void loadMoreFeeds() {
        if (location == null) {
            pullRecyclerView.setCanLoadMore(false);
            return;
        }
        schoolFeedModel.loadSchoolFeed(getLatitude(), getLongitude(), feedType, schoolId, nextTimestamp);
    }

    /**
     * The scroll helper drives autoplay from the list's layout manager. A long press on a player
     * hands it to videoPlayHelper for the detail transition.
     */
    private void initVideoHelper() {
        feedVideoScrollHelper = FeedVideoScrollHelper.builder().
                layoutManager(pullRecyclerView.getLayoutManager()).recyclerView(pullRecyclerView.getRecyclerView())
                .adapter(feedAdapter).build();
        scrollListener = feedVideoScrollHelper.createScrollListener();
        videoPlayHelper = FragmentPlaybackManager.newInstance();
        videoPlayHelper.setFragment(this);
        videoPlayHelper.setScrollHelper(feedVideoScrollHelper);
        feedAdapter.setViewLongClickCallback(view -> videoPlayHelper.transitionToDetail((FlowFeedVideoPlayer) view));
        initInteractionHelper();
        likeTipHelper = new LikeTipHelper(this, likeTipLayout);
        // The like tip is shown once per author, only on a like, never for your own feed and only
        // if you don't follow them. Recording the author right after showing it stops it from
        // repeating.
        feedAdapter.setFeedCheckCallback((feedData, isLike) -> {
            if (isLike && !likeTipDataProvider.isLikeFeed(feedData.getUserId())
                    && !ProfileHelper.isCurrentUser(feedData.getUserId())
                    && ProfileHelper.isNotFollowed(feedData.getFollowRelation())) {
                likeTipHelper.showTip(feedData);
                likeTipDataProvider.likeFeed(feedData.getUserId());
            }
        });
    }

    /**
     * Needs the tab layout of the SchoolHomePageFragment hosted by either NearSchoolHomeActivity
     * or NearSchoolActivity. Any other host activity fails the cast.
     */
    private void initInteractionHelper() {
        if (getActivity() instanceof NearSchoolHomeActivity) {
            interactionHelper =
                    new CommentInputHelper(this, ((SchoolHomePageFragment) ((NearSchoolHomeActivity) getActivity()).getFragment()).getTabLayout(),
                            PageUserActionStatisticsData.PageType.PAGE_OTHER, feedAdapter, pullRecyclerView.getRecyclerView(),
                            pullRecyclerView.getLayoutManager(), keyboardWithEmojiPanelLayout, viewShortcutEmoji);
        } else {
            interactionHelper = new CommentInputHelper(this,
                    ((SchoolHomePageFragment) ((NearSchoolActivity) getActivity()).getFragment()).getTabLayout(), PageUserActionStatisticsData.PageType.PAGE_OTHER,
                    feedAdapter, pullRecyclerView.getRecyclerView(), pullRecyclerView.getLayoutManager(), keyboardWithEmojiPanelLayout, viewShortcutEmoji);
        }
        // The publish button hides while the comment input is open. After it closes,
        // delayedRunnable re-shows the button 200 ms later.
        interactionHelper.setShowListener(() -> imgPublish.setVisibility(View.GONE));
        if (delayedRunnable == null && StringUtils.isNotEmpty((CharSequence) schoolId)) {
            delayedRunnable = () -> imgPublish.setVisibility(View.VISIBLE);
        }
        interactionHelper.setHideListener(() -> ThreadUtils2.postDelayed(delayedRunnable, 200L));
        feedAdapter.setFeedStatusCallback(interactionHelper);
    }

    /**
     * Fetches from the server with a usable location, and otherwise requests a fix first. Without
     * permission it clears the list and shows the location permission panel.
     */
    final void refreshFeeds() {
        if (PermissionHelper.hasLocationPermission(rxPermissions)) {
            if (location != null && getLatitude() > 0.0 && getLatitude() > 0.0)
                refreshFromServer();
            else requestLocation();
        } else {
            feedAdapter.setData(new ArrayList());
            mLocationPermissionContainer.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Resetting the cursor to 0 makes the observer treat the response as a first page.
     */
    private void refreshFromServer() {
        nextTimestamp = 0;
        pullRecyclerView.setRefreshing(true);
        if (schoolFeedModel != null)
            schoolFeedModel.loadSchoolFeed(getLatitude(), getLongitude(), feedType, schoolId, nextTimestamp);
    }

    /**
     * Shows the refresh spinner while waiting. The result is cached in the home page provider and
     * then handed to onLocationLoaded. GeoLocation takes longitude before latitude.
     */
    private void requestLocation() {
        if (pullRecyclerView != null) pullRecyclerView.setRefreshing(true);
        LocationHelper.create().addListener((latitude, longitude, name) -> {
            GeoLocation geoLocation = new GeoLocation(longitude, latitude, name);
            HomePageDataProvider homePageDataProvider = FlowApplication.getSharedPreferenceProvider().getHomePageDataProvider();
            homePageDataProvider.setCacheLocation(geoLocation);
            homePageDataProvider.saveData();
            onLocationLoaded(geoLocation);
        });
    }

    private void showPermissionDialog() {
        FlowAlertDialog alertDialog = new FlowAlertDialog.AlertDialogBuilder(getActivity())
                .setNegativeListener((dialog, action) -> dialog.dismiss())
                .setTitle(ResourceUtils.getString(R.string.text_setting_title_dialog))
                .setMessageRes(R.string.text_setting_content_dialog)
                .setPositiveTextColor(ResourceUtils.getColor(R.color.blue))
                .setNegativeTextColor(ResourceUtils.getColor(R.color.blue))
                .setNegativeTextRes(R.string.text_no)
                .setPositiveTextRes(R.string.text_go_setting)
                .setPositiveListener((dialog, action) -> {
                    SystemSettingsUtils.openAppSettings(getActivity());
                    dialog.dismiss();
                })
                .build();
        alertDialog.show();
    }

    /**
     * Opens the saved draft preview when the draft flag is set and the stored JSON parses to a
     * draft. Otherwise it requests location and camera permissions and opens the camera tool
     * either way, passing whether they were granted.
     */
    final void onPublishClick() {
        hasDraft = draftPreferences.getBoolean("key_preview_feed_user_draft_flag", false);
        draftInfo = JsonUtils.getPlainGson().fromJson(draftPreferences.getString("key_preview_feed_user_draft", ""), SendFeedInfoData.class);
        if (hasDraft && draftInfo != null) {
            NewSendFeedPreviewActivity.startWithDataAndPage(getActivity(), draftInfo, CameraToolFromPageType.FROM_CITY_SCHOOL);
        } else {
            final SendFeedStatisticsData statisticsData = new SendFeedStatisticsData();
            showProgressDialog(null);
            PermissionHelper.requestLocationAndCamera(new PermissionHelper.PermissionResultListener() {
                @Override
                public void onRequestPermissionSuccess() {
                    dismissProgressDialog();
                    CameraToolTabActivity.start(getActivity(), true, statisticsData,
                            CameraToolFromPageType.FROM_CITY_SCHOOL);
                }

                @Override
                public void onRequestPermissionFailure() {
                    dismissProgressDialog();
                    CameraToolTabActivity.start(getActivity(), false, statisticsData,
                            CameraToolFromPageType.FROM_CITY_SCHOOL);
                }
            }, rxPermissions);
        }
    }

    public void onEventMainThread(LikeTipEvent event) {
        if (likeTipHelper != null)
            likeTipHelper.onLikeTipEvent(event);
    }

    /**
     * Called by the host for each touch. The comment input sees every event, and zoom handling is
     * told when the list is a video list or is scrolling.
     */
    public boolean dispatchTouchEvent(MotionEvent ev, boolean isVideoList) {
        interactionHelper.handleTouchEvent(ev);
        return touchHelper.handleTouchEvent(ev, isVideoList || pullRecyclerView.isScrolling());
    }

    public void onEventMainThread(CollectionBuilderEvent event) {
        if (collectionDialogHelper != null)
            collectionDialogHelper.onEventMainThread(event);
    }

    public void onEventMainThread(FollowRelationEvent event) {
        FeedStatsHelper.updateFollowRelation(event, feedAdapter);
    }

    public void onEventMainThread(VideoStateDetailFinishAnimEvent event) {
        if (videoPlayHelper != null) {
            videoPlayHelper.onEventMainThread(event, pullRecyclerView.getLayoutManager());
        }
    }

    public void onEventMainThread(FeedVideoPraiseEvent event) {
        if (videoPlayHelper != null) {
            videoPlayHelper.dispatchScrollState(event.getPosition());
        }
    }

    /**
     * Acts only when the requested feed type differs from the stored one: it stores the new type,
     * refreshes and resets the cursor.
     */
    public void onEventMainThread(RefreshSchoolFeedEvent event) {
        if (event.getType() != FlowApplication.getHomePageDataProvider().getSchoolFeedType()) {
            FlowApplication.getHomePageDataProvider().saveSchoolFeedType(event.getType());
            refreshFeeds();
            this.nextTimestamp = 0L;
        }
    }

    public void onEventMainThread(RefreshSchoolNearStuEvent event) {
        // Updates only the first online-users item in the list, and only when the event is for
        // this fragment's feed type and has users.
        if (CollectionUtils.hasNonEmptyFirst(event.getOnLineUsers()) && feedType == event.getCurType()) {
            for (int i = 0; i < feedAdapter.getData().size(); i++) {
                FeedDataModel tempModel = feedAdapter.getData().get(i);
                if (tempModel instanceof ItemNearOnlineModel) {
                    ((ItemNearOnlineModel) tempModel).setData(event.getOnLineUsers());
                    ((ItemNearOnlineModel) tempModel).setRefresh(true);
                    feedAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    public void onEventMainThread(RefreshSchoolFeedNearEvent event) {
        // Refreshes when the event names a feed type other than this fragment's own.
        if (event.getType() != feedType) {
            refreshFeeds();
        }
    }

    // 双击点赞事件
    public void onEventMainThread(DoubleClickLikeEvent event) {
        if (doubleClickLikeHelper != null)
            doubleClickLikeHelper.updateLike(event.isLike(), event.getFeedId());
    }

    public void onEventMainThread(RefreshProfileFeedEvent event) {
        if (doubleClickLikeHelper != null)
            doubleClickLikeHelper.removeFeed(event.getFeedId());
    }

    private double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }

    private double getLatitude() {
        return location == null ? 0 : location.getLatitude();
    }

    /**
     * Three cases. Coordinates of exactly (0, 0) count as failure: the list is cleared and the
     * permission panel shown. Both coordinates positive, say lat 39.9 and lon 116.4, trigger a
     * fetch and are saved. Any other pair, such as a negative latitude, is replaced by the cached
     * values (default 0.0) before fetching.
     */
    private void onLocationLoaded(GeoLocation location) {
        mLocationPermissionContainer.setVisibility(View.GONE);
        this.location = location;
        if (location.getLatitude() == 0 && location.getLongitude() == 0) {
            if (feedAdapter != null)
                feedAdapter.setData(new ArrayList());
            mLocationPermissionContainer.setVisibility(View.VISIBLE);
            pullRecyclerView.stopRefreshing();
        } else if (location.getLongitude() > 0 && location.getLatitude() > 0) {
            refreshFromServer();
            saveLocation(location);
        } else {
            // 使用缓存数据
            double latitude = getCachedDouble("latitude");
            double longitude = getCachedDouble("longitude");
            String name = commentDataProvider.get("province", "");
            this.location = new GeoLocation(longitude, latitude, name);
            refreshFromServer();
        }
    }

    /**
     * Stored under the same keys that onLocationLoaded reads back.
     */
    private void saveLocation(GeoLocation location) {
        commentDataProvider.save("province", location.getName());
        commentDataProvider.save("latitude", location.getLatitude());
        commentDataProvider.save("longitude", location.getLongitude());
    }

    private double getCachedDouble(String key) {
        return commentDataProvider.get(key, 0.0);
    }

    /**
     * Updates every header card by that user, since one user can have several feeds in the list.
     * The new relation is then written to FollowRelationStore.
     */
    private void updateFollowRelation(long userId, int newFollowRelation) {
        List<FeedDataModel> feeds = feedAdapter.getData();
        for (int i = 0; i < feeds.size(); i++) {
            FeedDataModel model = feeds.get(i);
            if (model instanceof ItemFeedHeaderModel) {
                ItemFeedDataEntity feedData = ((ItemFeedHeaderModel) model).getItemFeedData();
                if (feedData.getUserId() == userId) {
                    feedData.setFollowRelation(newFollowRelation);
                    feedAdapter.notifyItemChanged(i);
                }
            }
        }
        FollowRelationStore.refreshRelation(userId, newFollowRelation);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The configuration change reaches the adapter only while the video scroll helper is not
        // paused.
        if (!feedVideoScrollHelper.isPaused())
            if (feedAdapter != null) {
                feedAdapter.dispatchConfigurationChanged(newConfig);
            }
    }

    public boolean isFeedListEmpty() {
        // Returns the adapter's hasReadyCard result, or false when there is no adapter yet.
        return feedAdapter != null ? feedAdapter.hasReadyCard() : false;
    }

    final void preloadVisibleVideos() {
        // Type 1 lists use the capped video prefetch; other types prefetch the visible staggered
        // cards.
        if (feedType == 1) {
            preloadVideoItems();
        } else {
            preloadStaggeredItems();
        }
    }

    /**
     * Walks from the first visible item to the end of the list, skipping non-video items and feed
     * types up to 1. Because the count is checked before each prefetch, it stops after 3
     * successful prefetches.
     */
    private void preloadVideoItems() {
        if (pullRecyclerView == null || feedAdapter == null || feedAdapter.getData() == null || feedAdapter.getData().size() <= 0) {
            return;
        }

        updateVisiblePositions();
        List<FeedDataModel> feedDataModels = feedAdapter.getData();
        if (CollectionUtils.isEmpty(feedDataModels) || firstVisiblePosition < 0 || firstVisiblePosition > feedDataModels.size()) {
            return;
        }

        int preCacheCount = 0;
        for (int i = firstVisiblePosition; i < feedDataModels.size(); i++) {
            ItemFeedDataEntity feedData = null;
            FeedDataModel itemFeedDataModel = feedDataModels.get(i);
            if (itemFeedDataModel instanceof ItemFeedVideoContentModel) {
                feedData = ((ItemFeedVideoContentModel) itemFeedDataModel).getItemFeedData();
            } else if (itemFeedDataModel instanceof ItemFeedInteractionVideoContentModel) {
                feedData = ((ItemFeedInteractionVideoContentModel) itemFeedDataModel).getItemFeedData();
            }
            if (feedData == null || feedData.getFeedType() <= 1) {
                continue;
            }
            if (preCacheCount > 2) {
                break;
            }
            boolean isPreLoad = UserUtils.prefetchFeedVideo(feedData);
            if (isPreLoad) {
                preCacheCount++;
            }
        }
    }

    /**
     * Prefetches, without a cap, every visible staggered card whose feed type is above 1. Indexes
     * outside the data are skipped.
     */
    private void preloadStaggeredItems() {
        if (pullRecyclerView == null || feedAdapter == null || feedAdapter.getData() == null || feedAdapter.getData().size() <= 0) {
            return;
        }
        updateVisiblePositions();
        List<FeedDataModel> feedDataModels = feedAdapter.getData();
        if (CollectionUtils.isEmpty(feedDataModels) || firstVisiblePosition < 0 || lastVisiblePosition > feedDataModels.size()) {
            return;
        }

        for (int i = 0; i < visibleCount; i++) {
            if (firstVisiblePosition + i < 0 || firstVisiblePosition + i >= feedAdapter.getData().size()) {
                continue;
            }
            FeedDataModel itemFeedDataModel = feedAdapter.getData().get(firstVisiblePosition + i);
            if (itemFeedDataModel instanceof ItemFeedStaggeredModel) {
                ItemFeedDataEntity feedData = ((ItemFeedStaggeredModel) itemFeedDataModel).getItemFeedData();
                if (feedData.getFeedType() <= 1) {
                    continue;
                }
                UserUtils.prefetchFeedVideo(feedData);
            }
        }
    }

    /**
     * Reads span 0 only. For example, first positions [4, 5] and last positions [9, 10] give first
     * 4, last 9 and count 6. With any other layout manager the previous values stay.
     */
    private void updateVisiblePositions() {
        RecyclerView.LayoutManager layoutManager = pullRecyclerView.getLayoutManager();
        if (layoutManager instanceof CommonStaggeredLayoutManager) {
            int spanCount = ((CommonStaggeredLayoutManager) layoutManager).getSpanCount();
            int[] into = new int[spanCount];
            int[] fromInto = new int[spanCount];
            ((CommonStaggeredLayoutManager) layoutManager).findFirstVisibleItemPositions(fromInto);
            ((CommonStaggeredLayoutManager) layoutManager).findLastVisibleItemPositions(into);
            firstVisiblePosition = fromInto[0];
            lastVisiblePosition = into[0];
            visibleCount = lastVisiblePosition - firstVisiblePosition + 1;
            Debuger.printfLog("mVisibleLast:" + lastVisiblePosition + " mVisibleFirst:" + firstVisiblePosition + " mVisibleCount:" + visibleCount);
        }
    }
}
