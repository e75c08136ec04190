/*
 * Drives the follow feed tab: a pull-to-refresh list of posts whose loading, paging and reporting
 * go through a controller built in onCreate around the shared adapter, a fragment-scoped view
 * model and an exposure tracker. initViews binds the views, registers for bus events, and sets up
 * the list and its listeners, then the video scroll helper, the playback manager and the comment
 * input helper; onDestroyView releases the adapter and undoes the bus registration. Each scroll
 * feeds three paths at once: video autoplay, show and exposure statistics, and a prefetch of up to
 * three upcoming videos. Bus events from other screens patch the adapter's data in place, and
 * adapter callbacks open the comment sheet or the collection dialog.
 */
package com.lorrofen.flow.main.fragment;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedDetail;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFlow;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCPageShow;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.comment.mvp.view.CommentEmojiView;
import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.zoom.PinchZoomHelper;
import com.lorrofen.flow.commonui.framework.adapter.CommonViewPager;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.recyclerview.LazyLinearLayoutManager;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.TipTextView;
import com.lorrofen.flow.data.event.AddAudioVolumeEvent;
import com.lorrofen.flow.data.event.CollectionBuilderEvent;
import com.lorrofen.flow.data.event.FeedVideoPosEvent;
import com.lorrofen.flow.data.event.FeedVideoPraiseEvent;
import com.lorrofen.flow.data.event.FollowRelationEvent;
import com.lorrofen.flow.data.event.OperationCollectionEvent;
import com.lorrofen.flow.data.event.RefreshCommentCountEvent;
import com.lorrofen.flow.data.event.RemoveRecommendUserEvent;
import com.lorrofen.flow.data.event.SubjectDrawFeedReadEvent;
import com.lorrofen.flow.data.event.VideoStateDetailFinishAnimEvent;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.statistics.FromPage;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.feed.video.FeedDetailVideoPlayer;
import com.lorrofen.flow.feed.video.fragment.FeedVideoCommentAndLikeFragment;
import com.lorrofen.flow.feed.video.fragment.FlowActionSheetDialogFragment;
import com.lorrofen.flow.helper.NotificationGuideManager;
import com.lorrofen.flow.helper.NotificationGuideType;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.FeedRemovalListener;
import com.lorrofen.flow.listener.TextToggleListener;
import com.lorrofen.flow.listener.VisibilityListener;
import com.lorrofen.flow.main.activity.MainTabActivity;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.helper.CollectionDialogHelper;
import com.lorrofen.flow.main.helper.CommentInputHelper;
import com.lorrofen.flow.main.helper.ContactFriendHelper;
import com.lorrofen.flow.main.helper.DoubleClickGuideHelper;
import com.lorrofen.flow.main.helper.FollowFeedController;
import com.lorrofen.flow.main.helper.FollowMoreUserHelper;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedHeaderModel;
import com.lorrofen.flow.main.viewmodel.FollowFeedViewModel;
import com.lorrofen.flow.statistics.FeedExposureTracker;
import com.lorrofen.flow.tool.utils.GifAutoPlayManager;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.PopupHelper;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.video.helper.FeedVideoScrollHelper;
import com.lorrofen.flow.video.helper.FragmentPlaybackManager;
import com.lorrofen.flow.video.mvp.model.ItemFeedInteractionVideoContentModel;
import com.lorrofen.flow.video.mvp.model.ItemFeedVideoContentModel;
import com.lorrofen.flow.video.mvp.view.ItemFeedInteractionVideoContentView;
import com.lorrofen.flow.video.mvp.view.ItemFeedVideoContentView;
import com.lorrofen.flow.video.widget.FlowFeedVideoPlayer;
import com.lorrofen.flow.widget.keyboard.KeyboardWithEmojiPanelLayout;
import com.daltanex.videoplayer.QQWMultiVideoManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Must be hosted by a MainTabActivity whose current fragment is a MainTabFragment, because
 * initCommentHelper casts both without checking.
 */
public class FollowFeedFragment extends AsyncLoadFragment {
    @Bind(R.id.recyclerView_feed_follow)
    PullRecyclerView recyclerViewFeedFollow;
    FeedDetailListAdapter feedAdapter;
    @Bind(R.id.keyboardWithEmojiPanelLayout)
    KeyboardWithEmojiPanelLayout keyboardWithEmojiPanelLayout;
    @Bind(R.id.text_refresh_data_tip)
    TipTextView textRefreshDataTip;
    @Bind(R.id.view_shortcut_emoji)
    CommentEmojiView viewShortcutEmoji;
    FollowFeedController feedListHelper;
    FollowMoreUserHelper followMoreUserHelper;
    private RecyclerView.OnScrollListener scrollListener;
    PinchZoomHelper touchHelper;
    /**
     * Set from the intent in handleIntent; onResume resumes video playback only while this is
     * true.
     */
    private boolean playOnStart = true;
    private FeedVideoScrollHelper scrollHelper;
    private CommonViewPager viewPager;
    /**
     * Shows the double-click like guide in the refresh tip view as the list scrolls.
     */
    private DoubleClickGuideHelper refreshTipHelper;
    /**
     * Feed last picked for the collection dialog; reportFavorite reads it once the dialog reports
     * success.
     */
    ItemFeedDataEntity currentFeedEntity;
    /**
     * Click source from the latest OperationCollectionEvent, passed unchanged into the favorite
     * report; stays null until such an event arrives.
     */
    private String operationClickFrom;
    FeedExposureTracker pageStatistics;
    /**
     * True while a just-sent feed card is visible; while set, refresh completion skips autoplay
     * and prefetch.
     */
    boolean feedSending = false;
    private CommentInputHelper commentHelper;
    /**
     * True between onPause and onResume, so configuration changes are not forwarded to a paused
     * adapter.
     */
    private boolean paused;
    /**
     * Gates autoplay: scroll forwarding and playVisibleVideo do nothing while false. Read from the
     * launch intent in initViews, but forced back to true in onResume and onDestroyView.
     */
    private boolean autoPlay = true;
    FragmentPlaybackManager videoPlayHelper;
    FlowActionSheetDialogFragment actionSheetDialog;
    /**
     * From the key_from_register extra; while true the special follow guide never shows.
     */
    private boolean fromRegister = false;
    CollectionDialogHelper collectionHelper;
    /**
     * When true, refresh-result text is never shown in the tip view.
     */
    private boolean hideRefreshTip;

    public void setHideRefreshTip(boolean hideRefreshTip) {
        this.hideRefreshTip = hideRefreshTip;
    }

    /**
     * Must be called before the view is created, since bindListeners hands this value to the
     * adapter during initViews; a later call never reaches the adapter.
     */
    public void setViewPager(CommonViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public static FollowFeedFragment newInstance() {
        return new FollowFeedFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLazyLoad(true);
        collectionHelper = CollectionDialogHelper.create();
        pageStatistics = new FeedExposureTracker();
        // Pinch zoom is turned on or off by the app config read at creation.
        touchHelper = new PinchZoomHelper(getActivity(), FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig().isZoomViewEnable());
        feedAdapter = new FeedDetailListAdapter(getActivity());
        refreshTipHelper = new DoubleClickGuideHelper(feedAdapter);
        // Gives the adapter an empty list before the controller's first load fills it.
        feedAdapter.setData(new ArrayList());
        // Scoped to this fragment, so the view model lives as long as the fragment, across
        // configuration changes.
        FollowFeedViewModel mainTabViewModel = ViewModelProviders.of(this).get(FollowFeedViewModel.class);
        // The controller and this fragment share the adapter and the exposure tracker; this
        // fragment also reads exposure ids from the tracker and flushes it when the page hides or
        // its view is destroyed.
        feedListHelper = new FollowFeedController(this, feedAdapter, mainTabViewModel, pageStatistics);
        feedListHelper.setShowRecommend(true);
        followMoreUserHelper = new FollowMoreUserHelper(feedAdapter, FollowMoreUserHelper.FollowRecommendUserPageType.HOME_RECOMMEND_FOLLOW);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow_feed_page;
    }

    @Override
    protected void loadData() {
        // Returns early when detached or finishing, since the next line reads the activity's
        // intent.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The extra defaults to true; when false, the refresh spinner stays off and the controller
        // is told not to make network requests.
        boolean allowNetworkRequest = getActivity().getIntent().getBooleanExtra("allow_network_request", true);
        if (feedListHelper != null) {
            recyclerViewFeedFollow.setRefreshing(allowNetworkRequest);
            feedListHelper.loadFollowFeeds(allowNetworkRequest);
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Only intents flagged key_is_flow_app change playOnStart or re-add sending feeds; any
        // other intent only reaches the base class.
        if (intent.getBooleanExtra("key_is_flow_app", false)) {
            playOnStart = intent.getBooleanExtra("from_schema_should_play", true);
            if (feedListHelper != null) {
                feedListHelper.addSendingFeeds();
            }
        }
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        // Paired with the unregister in onDestroyView, so bus events arrive only while this view
        // exists.
        EventBus.getDefault().register(this);
        autoPlay = getActivity().getIntent().getBooleanExtra("from_schema_should_play", true);
        fromRegister = getActivity().getIntent().getBooleanExtra("key_from_register", false);
        // Must run before the scroll helper is built, because it installs the layout manager the
        // builder reads. It also registers the list scroll listener, which reads scrollListener,
        // videoPlayHelper and commentHelper; those are assigned only later in this method.
        initRecyclerView();
        scrollHelper = FeedVideoScrollHelper.builder()
                .layoutManager(recyclerViewFeedFollow.getLayoutManager())
                .recyclerView(recyclerViewFeedFollow.getRecyclerView())
                .adapter(feedAdapter)
                .build();
        scrollListener = scrollHelper.createScrollListener();
        videoPlayHelper = FragmentPlaybackManager.newInstance();
        videoPlayHelper.setFragment(this);
        videoPlayHelper.setScrollHelper(scrollHelper);
        // Runs last because it needs the bound keyboard panel, the emoji view and the list's
        // layout manager.
        initCommentHelper();
    }

    private void initCommentHelper() {
        MainTabActivity mainTabActivity = ((MainTabActivity) getActivity());
        // Both casts throw if the host is not a MainTabActivity holding a MainTabFragment.
        MainTabFragment mainTabFragment = ((MainTabFragment) mainTabActivity.getFragment());
        commentHelper = new CommentInputHelper(this, mainTabFragment.getNavigationBar(), PageUserActionStatisticsData.PageType.FOLLOW,
                feedAdapter, recyclerViewFeedFollow.getRecyclerView(), recyclerViewFeedFollow.getLayoutManager(), keyboardWithEmojiPanelLayout, viewShortcutEmoji);
        // The comment helper also acts as the adapter's feed status callback.
        feedAdapter.setFeedStatusCallback(commentHelper);
    }

    public void onEventMainThread(FeedVideoPraiseEvent event) {
        if (videoPlayHelper != null) {
            // Passes the praised item's position to the playback manager.
            videoPlayHelper.dispatchScrollState(event.getPosition());
        }
    }

    public void onEventMainThread(FeedVideoPosEvent feedVideoPosEvent) {
        // Playback positions are synced back only when GIF autoplay is allowed.
        if (!GifAutoPlayManager.INSTANCE.shouldAutoPlay()) {
            return;
        }
        // findViewByPosition returns null for items that are not laid out, so only an on-screen
        // item receives the position sent back from the other screen.
        View view = ((LinearLayoutManager) recyclerViewFeedFollow.getRecyclerView().getLayoutManager()).findViewByPosition(feedVideoPosEvent.positionInFeed);
        if (view != null) {
            if (view instanceof ItemFeedInteractionVideoContentView) {
                FeedDetailVideoPlayer feedDetailVideoPlayer = (FeedDetailVideoPlayer) ((ItemFeedInteractionVideoContentView) view).findViewById(R.id.feed_video_player);
                if (feedDetailVideoPlayer != null) {
                    feedDetailVideoPlayer.setCurrentPosition(feedVideoPosEvent.getCurrentPosition());
                }
            } else if (view instanceof ItemFeedVideoContentView) {
                FlowFeedVideoPlayer flowFeedVideoPlayer = ((ItemFeedVideoContentView) view).getVideoFeedPlayer();
                if (flowFeedVideoPlayer != null) {
                    flowFeedVideoPlayer.setCurrentPosition(feedVideoPosEvent.getCurrentPosition());
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Comments are copied from the result intent into the adapter only for request 1001
        // answered with code 200, not RESULT_OK.
        if (requestCode == 1001 && resultCode == 200) {
            FeedStatsHelper.syncCommentsFromIntent(data, feedAdapter);
        }
        if (requestCode == 383 && resultCode == Activity.RESULT_OK) {
            // With the comment sheet open, a rich-input result goes to the sheet's first tab, and
            // only while that tab is selected; if the sheet is open on another tab, nothing
            // handles it. With the sheet closed, the inline comment helper takes it.
            if (actionSheetDialog != null && actionSheetDialog.isVisible()) {
                if (actionSheetDialog.viewPager.getCurrentItem() == 0) {
                    FeedVideoCommentAndLikeFragment commentAndLikeFragment = (FeedVideoCommentAndLikeFragment) actionSheetDialog.tabFragments.get(0);
                    if (commentAndLikeFragment != null)
                        commentAndLikeFragment.onActivityResult(requestCode, resultCode, data);
                }
            } else {
                commentHelper.handleRichIntent(data);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreate or initViews, so each helper is null-checked.
        if (videoPlayHelper != null) {
            videoPlayHelper.onVisibilityChanged(isVisibleToUser);
        }
        // On hide, all cards are shown again; further down, exposures are reported and then
        // flushed, so the next visit starts a fresh count.
        if (!isVisibleToUser && feedAdapter != null) {
            feedAdapter.showAllCards();
        }
        if (isVisibleToUser && feedListHelper != null) {
            feedListHelper.fetchLiveIdentity();
        }
        if (feedAdapter != null) {
            feedAdapter.dispatchCallbackValue(isVisibleToUser);
        }
        if (!isVisibleToUser && pageStatistics != null) {
            UserUtils.reportExposureStatistics(pageStatistics);
            pageStatistics.flushExposures();
        }
        // Page show and flow start are logged on visible, flow end on hidden, all under the same
        // key.
        if(isVisibleToUser){
            FlowUBCPageShow.eventShow("mark");
            FlowUBCFlow.beginFlow("mark");
        }else{
            FlowUBCFlow.endFlow("mark");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Resets autoPlay even if the launch intent turned it off in initViews.
        autoPlay = true;
        if (playOnStart) {
            videoPlayHelper.onResumeFragment();
        }
        if (feedAdapter != null) {
            // Tells the adapter the page is visible again on every resume.
            feedAdapter.dispatchCallbackValue(true);
        }
        // Once notifications are enabled, any pending notification guide is dismissed.
        if (ClipboardUtils.isNotificationEnabled(ContextHolder.getContext())) {
            NotificationGuideManager.getInstance().dismissGuide();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // No null check here, so initViews must have run before the fragment pauses.
        videoPlayHelper.onPauseFragment();
        if (feedAdapter != null) {
            feedAdapter.showAllCards();
            feedAdapter.pauseCards();
        }
        // Follow recommendation statistics are reported on every pause.
        followMoreUserHelper.reportFollowStatistics();
    }

    public void onEventMainThread(CollectionBuilderEvent event) {
        //处理创建收藏夹事件
        collectionHelper.onEventMainThread(event);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        autoPlay = true;
        // Clears every video held by the shared multi-video manager, not only this list's.
        QQWMultiVideoManager.clearAllVideo();
        if (feedAdapter != null) {
            feedAdapter.releaseAll();
        }
        if (feedListHelper != null) {
            // Pending sending feeds are marked failed as the view goes away. Exposures are
            // reported only when the controller exists, but flushed whenever the tracker exists.
            feedListHelper.markSendingFeedsFailed();
            UserUtils.reportExposureStatistics(pageStatistics);
        }
        if (pageStatistics != null) {
            pageStatistics.flushExposures();
        }
        EventBus.getDefault().unregister(this);
    }

    public boolean dispatchTouch(MotionEvent event, boolean commentHandled) {
        // The comment helper sees every event; the zoom helper is told the event is already
        // handled when the comment layer took it or a refresh is running, and its result is
        // returned.
        commentHelper.handleTouchEvent(event);
        return touchHelper.handleTouchEvent(event, commentHandled || recyclerViewFeedFollow.isRefreshing());
    }

    public void onEventMainThread(AddAudioVolumeEvent event) {
        // The stream volume is forwarded to the adapter through dispatchScrollOffset unchanged.
        feedAdapter.dispatchScrollOffset(event.getStreamVolume());
    }

    public void onEventMainThread(FollowRelationEvent followRelationEvent) {
        // A follow change is applied to the feed data, the recommend helper, the empty-follow card
        // and the contact card, all keyed by the target user id.
        FeedStatsHelper.updateFollowRelation(followRelationEvent, feedAdapter);
        followMoreUserHelper.notifyFollowed(followRelationEvent.getTargetUserId());
        feedAdapter.updateEmptyFollowId(followRelationEvent.getTargetUserId());
        feedAdapter.updateContactId(followRelationEvent.getTargetUserId());
    }

    public void onEventMainThread(RemoveRecommendUserEvent event) {
        followMoreUserHelper.notifyUnfollowed(event.getTargetUserId());
    }

    public void onEventMainThread(RefreshCommentCountEvent event) {
        if (event != null) {
            // Events for feeds not in the list, or feeds without a comments block, change nothing.
            ItemFeedDataEntity entity = feedListHelper.findFeedEntity(event.feedId);
            if (entity != null && entity.getComments() != null) {
                int total = entity.getComments().getTotal();
                // The total changes only when isNeedOp is set: a total of 5 with isNeedOp true and
                // isAdd false becomes 4, while isNeedOp false leaves 5.
                if (event.isNeedOp) {
                    total = event.isAdd ? total + 1 : total - 1;
                }
                // On a deletion, the first comment whose id matches is also removed from the
                // controller's outside comment feed, whether or not isNeedOp is set.
                if (!event.isAdd) {
                    ItemFeedDataEntity outsideEntity = feedListHelper.findOutSideCommentFeed(event.feedId);
                    if (outsideEntity != null) {
                        ItemFeedDataEntity.Comments comments = outsideEntity.getComments();
                        if (comments != null && comments.getList() != null && comments.getList().size() > 0) {
                            Iterator<ItemCommentEntity> it = comments.getList().iterator();
                            while (it.hasNext()) {
                                ItemCommentEntity entity1 = it.next();
                                if (entity1 != null && TextUtils.equals(event.commentId, entity1.getCommentId())) {
                                    it.remove();
                                    break;
                                }
                            }
                        }
                    }
                }
                entity.getComments().setTotal(total);
                // Redraws the whole list, since the position of the changed item is not looked up
                // here.
                feedAdapter.notifyDataSetChanged();
            }
        }
    }

    public boolean isFeedLoaded() {
        // True only when the controller exists and its getIsNullFollow() returns 1; any other
        // value gives false.
        return feedListHelper != null && feedListHelper.getIsNullFollow() == 1;
    }

    /**
     * Scrolls to the top and rechecks visible videos; this method starts no data load itself.
     */
    public void scrollToTopAndRefresh() {
        recyclerViewFeedFollow.scrollToPosition(0);
        playVisibleVideo();
    }

    private void refreshMainTab() {
        FragmentActivity activity = getActivity();
        // Hides the main tab's feed message; under any other host or fragment it does nothing.
        if (activity instanceof MainTabActivity) {
            BaseFragment fragment = ((MainTabActivity) activity).getFragment();
            if (fragment instanceof MainTabFragment) {
                ((MainTabFragment) fragment).hideFeedMsg();
            }
        }
    }


    private void initRecyclerView() {
        recyclerViewFeedFollow.setCanRefresh(true);
        recyclerViewFeedFollow.setLoadMoreEnabled(true, true);
        // With no item animator, in-place updates such as notifyDataSetChanged redraw without
        // change animations.
        recyclerViewFeedFollow.getRecyclerView().setItemAnimator(null);
        recyclerViewFeedFollow.setLayoutManager(new LazyLinearLayoutManager(getActivity()));
        recyclerViewFeedFollow.setAdapter(feedAdapter);
        // Pull refresh clears the sending flag so completion can autoplay again, flushes follow
        // statistics, refreshes the item presenters, then reloads through resetFeedState.
        recyclerViewFeedFollow.setOnPullRefreshListener(() -> {
            feedSending = false;
            followMoreUserHelper.flushFollowStatistics();
            if (feedAdapter != null) {
                feedAdapter.refreshPresenters();
            }
            resetFeedState();
        });
        // Load-more pages via loadFeeds(false), while the reload action calls loadMore instead.
        recyclerViewFeedFollow.setLoadMoreListener(() -> feedListHelper.loadFeeds(false));
        recyclerViewFeedFollow.setReloadListener(() -> feedListHelper.loadMore());
        // Zooming in re-enables the cards and selecting a zoom view disables them; zooming out
        // does nothing.
        touchHelper.addListener(new PinchZoomHelper.ZoomListener() {
            @Override
            public void onZoomIn(View view) {
                feedAdapter.dispatchCardEnabled(true);
            }

            @Override
            public void onZoomOut(View view) {

            }

            @Override
            public void onZoomSelected(View view) {
                feedAdapter.dispatchCardEnabled(false);
            }
        });
        recyclerViewFeedFollow.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Video scroll handling and the comment input see every state change; the
                // reporting below runs only once scrolling stops.
                scrollListener.onScrollStateChanged(recyclerView, newState);
                commentHelper.handleScrollState(newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // The first visible position drives the show report and the detail adapter
                    // binding, and the last visible one drives the exposure report; upcoming
                    // videos are then prefetched.
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    feedListHelper.reportFeedShow(firstVisibleItem);
                    feedListHelper.reportFeedExposure(layoutManager.findLastVisibleItemPosition());
                    UserUtils.bindDetailAdapter(firstVisibleItem, feedAdapter);
                    exposeVisibleVideos();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Video scroll tracking is skipped during the detail transition or with autoPlay
                // off, while the guide and scroll exposure tracking run on every scroll.
                if (!videoPlayHelper.isTransitioning() && autoPlay) {
                    scrollListener.onScrolled(recyclerView, dx, dy);
                }
                refreshTipHelper.showDoubleClickLikeGuide(recyclerView, textRefreshDataTip, dy);
                pageStatistics.onScrollExposure(recyclerView, feedAdapter, dy, FromPage.FOLLOW);
            }
        });
        bindListeners();
    }

    private void bindListeners() {
        if (feedAdapter == null)
            return;
        feedAdapter.setViewPager(viewPager);
        // Tapping a video view starts the playback manager's transition to detail; the view is
        // cast to FlowFeedVideoPlayer.
        feedAdapter.setViewClickCallback(view -> videoPlayHelper.transitionToDetail((FlowFeedVideoPlayer) view));
        feedListHelper.setListener(new TextToggleListener() {
            @Override
            public void onTextChanged(String text) {
                // The tip shows only for non-empty text while it is not already visible and not
                // hidden, with a stagnate duration of 1000.
                if (!TextUtils.isEmpty(text) && textRefreshDataTip.getVisibility() != View.VISIBLE && !hideRefreshTip) {
                    textRefreshDataTip.setTipStagnateDuration(1000);
                    textRefreshDataTip.show(text);
                }
                // After a pull refresh, visible videos play and upcoming ones are prefetched
                // unless a sending feed card is shown; the spinner is stopped and the guide is
                // checked in all cases.
                if (recyclerViewFeedFollow.isRefreshing() && !feedSending) {
                    playVisibleVideo();
                    exposeVisibleVideos();
                }
                recyclerViewFeedFollow.stopRefreshing();
                showSpecialFollowGuide();
            }

            @Override
            public void onToggled(boolean hide) {
                // Toggling refreshes the list with the hide flag, then prefetches again since
                // visible items may have changed.
                recyclerViewFeedFollow.refreshData(hide);
                exposeVisibleVideos();
            }
        });
        feedAdapter.setVideoListener((entity, isChecked, pageType) -> {
            // Comment button: logs the click, writes extras on the host activity's own intent,
            // then opens the comment sheet with the feed serialized to JSON.
            FlowUBCFeedDetail.eventComment("mark", "btn_comment", entity.getFeedId(), entity.getFeedType(), entity.getUserId(), pageType.ordinal());
            boolean isSelf = ProfileHelper.isSelf(entity.getUserId());
            String exposureId = pageStatistics.getExposureEid(entity.getFeedId());
            Intent intent = getActivity().getIntent();
            if (intent != null) {
                intent.putExtra("key_from_feed_video_page_type", pageType.ordinal());
                if (entity != null && entity.getComments() != null) {
                    // The soft input box is requested only when the feed has no comments; without
                    // a comments block the extra keeps whatever value the intent already held.
                    if (entity.getComments().getTotal() == 0) {
                        intent.putExtra("key_should_show_input_soft_box", true);
                    } else {
                        intent.putExtra("key_should_show_input_soft_box", false);
                    }
                }
                intent.putExtra("key_item_comment_id", "");
                intent.putExtra("key_show_comment_timestamp", isSelf);
                intent.putExtra("key_feed_exposure_id", exposureId);
                intent.putExtra("key_where_from", "reply_comment");
            }
            actionSheetDialog = FlowActionSheetDialogFragment.newInstance(JsonUtils.getPlainGson().toJson(entity), pageType.ordinal(), "btn_comment");
            actionSheetDialog.show(getActivity().getSupportFragmentManager(), "");
        });
        feedAdapter.setFeedActionCallback((entity, commentId, flag, pageType) -> {
            // Same flow as the comment button, but the source is "detail_comment" in the log, the
            // sheet and key_where_from.
            FlowUBCFeedDetail.eventComment("mark", "detail_comment", entity.getFeedId(), entity.getFeedType(), entity.getUserId(), pageType.ordinal());
            boolean isSelf = ProfileHelper.isSelf(entity.getUserId());
            String exposureId = pageStatistics.getExposureEid(entity.getFeedId());
            Intent intent = getActivity().getIntent();
            if (intent != null) {
                intent.putExtra("key_from_feed_video_page_type", pageType.ordinal());
                if (entity != null && entity.getComments() != null) {
                    if (entity.getComments().getTotal() == 0) {
                        intent.putExtra("key_should_show_input_soft_box", true);
                    } else {
                        intent.putExtra("key_should_show_input_soft_box", false);
                    }
                }
                intent.putExtra("key_item_comment_id", "");
                intent.putExtra("key_show_comment_timestamp", isSelf);
                intent.putExtra("key_feed_exposure_id", exposureId);
                intent.putExtra("key_where_from", "detail_comment");
            }
            actionSheetDialog = FlowActionSheetDialogFragment.newInstance(JsonUtils.getPlainGson().toJson(entity), pageType.ordinal(), "detail_comment");
            actionSheetDialog.show(getActivity().getSupportFragmentManager(), "");
        });
        // Like changes are forwarded to the controller by feed id.
        feedAdapter.setFeedCheckCallback((entity, isLike) -> feedListHelper.updateFeedLike(isLike, entity.getFeedId()));
        feedAdapter.setFeedListener(new FeedRemovalListener.AdapterFeedRemover(feedAdapter));
        // The privacy state is applied to the adapter by feed id.
        feedAdapter.setFeedIdCallback((feedId, state) -> feedAdapter.updateFeedPrivacy(feedId, state.booleanValue()));
        feedAdapter.setHeaderActionListener(followMoreUserHelper);
        feedAdapter.setFeedIdAction(feedId -> {
            // The entity is stored for reportFavorite; if the lookup finds nothing, the later
            // favorite report is skipped.
            collectionHelper.show(getActivity(), feedId);
            currentFeedEntity = feedListHelper.findFeedEntity(feedId);
        });
        collectionHelper.setCallback((success, result) -> {
            // Only a successful collection is reported, with click source "1".
            if (success) {
                reportFavorite("1");
            }
        });
        feedAdapter.setStaggerListener(new VisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                // Showing or hiding the sending card sets the flag and reloads the feed either
                // way.
                feedSending = visible;
                resetFeedState();
                Activity activity = getActivity();
                // The guide needs AFTER_SEND_FEED to be due and the day cooldown of
                // AFTER_SEND_COMMENT to be over; it shows only when the card becomes visible in a
                // live activity.
                boolean shouldShowGuide= NotificationGuideManager.getInstance().shouldShowGuide(NotificationGuideType.AFTER_SEND_FEED)
                        && NotificationGuideManager.getInstance().isDayCooldownOver(NotificationGuideType.AFTER_SEND_COMMENT);
                if (visible && activity != null && !activity.isFinishing() && shouldShowGuide) {
                    NotificationGuideManager.getInstance().showGuide(activity,NotificationGuideType.AFTER_SEND_FEED, ResourceUtils.getString(R.string.text_send_feed_notification_guide_tip));
                }
            }

            @Override
            public void onDismissed() {
                // Autoplay resumes once the sending card is dismissed.
                playVisibleVideo();
            }
        });
        feedAdapter.setViewLongClickCallback(view -> {
            // A long-pressed video keeps its surface, and the pressed view is excluded from pinch
            // zoom.
            if (view instanceof FlowFeedVideoPlayer) {
                ((FlowFeedVideoPlayer) view).setNeedReleaseSurface(false);
            }
            touchHelper.setExcludedView(view);
        });
        feedAdapter.setFeedIdListener(new Callback2<String>() {
            @Override
            public void call(String feedId) {
                onFeedRefreshed();
            }
        });
    }

    private void onFeedRefreshed() {
    }

    final void resetFeedState() {
        refreshMainTab();
        // Marks the controller refreshing and loads the first page; contact friends are fetched in
        // a task posted 200 ms later.
        feedListHelper.setRefreshing(true);
        feedListHelper.loadFeeds(true);
        ThreadUtils2.postDelayed(() -> registerAdapterListener(), 200);
    }

    final void registerAdapterListener() {
        try {
            // Any exception from the fetch is printed and swallowed, and the result callback
            // ignores its result.
            ContactFriendHelper.getInstance().fetchContactFriends(feedAdapter, result -> {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEventMainThread(VideoStateDetailFinishAnimEvent event) {
        // Hands the detail-close animation event to the playback manager with the list's layout
        // manager.
        videoPlayHelper.onEventMainThread(event,recyclerViewFeedFollow.getLayoutManager());
    }

    public void onEventMainThread(OperationCollectionEvent event) {
        if (event != null) {
            // A null event leaves the last click source unchanged.
            operationClickFrom = event.getClickFrom();
        }
    }

    public void playVisibleVideo() {
        // Does nothing while autoPlay is false.
        if (autoPlay)
            scrollHelper.checkVisibleVideos();
    }

    public void setFeedVisible(boolean b) {
        if (feedListHelper != null) {
            // Forwards the flag to the controller's promote point; skipped before onCreate.
            feedListHelper.updatePromoteShowPoint(b);
        }
    }

    private void showSpecialFollowGuide() {
        // The guide needs a non-empty feed, a launch not from registration, and no earlier
        // showing. The first qualifying visit only raises the enter count from 0 and shows
        // nothing; a later visit shows it.
        if (!CollectionUtils.isEmpty(feedAdapter.getData()) && !fromRegister && !FlowApplication.getSharedPreferenceProvider().getHomePageDataProvider().isHasShowSpecialFollowGuideInList()) {
            if (FlowApplication.getSharedPreferenceProvider().getHomePageDataProvider().getEnterFollowPageTimes() == 0) {
                FlowApplication.getSharedPreferenceProvider().getHomePageDataProvider().updateEnterFollowPageTimes();
            } else {
                if (findRecommendHeaderIndex() != -1) {
                    int index = findRecommendHeaderIndex();
                    // Posted so the row is laid out before findViewByPosition; the popup sits by
                    // the row's more button, offset by 18 dp and -15 dp, and closing it records
                    // that the guide was shown so it never shows again.
                    recyclerViewFeedFollow.post(() -> {
                        View view = recyclerViewFeedFollow.getRecyclerView().getLayoutManager().findViewByPosition(index);
                        if (view != null) {
                            // 在“更多”按钮旁展示特别关注引导，关闭后记录已展示
                            PopupHelper.showPopupWindow(view.findViewById(R.id.image_feed_more), ViewUtils.dpToPx(18.0F),
                                    -ViewUtils.dpToPx(15.0F), R.layout.layout_special_follow_guide_in_list,
                                    () -> FlowApplication.getSharedPreferenceProvider().getHomePageDataProvider().setHasShowSpecialFollowGuideInList(true));
                        }
                    });
                }
            }
        }
    }

    private int findRecommendHeaderIndex() {
        int len = feedAdapter.getData().size();
        for (int i = 0; i < len; i++) {
            // Only the first header in the list counts: data of [video, own header, other header]
            // gives -1, while [other header] gives 0.
            if (feedAdapter.getData().get(i) instanceof ItemFeedHeaderModel) {
                if (!ProfileHelper.isSelf(((ItemFeedHeaderModel) feedAdapter.getData().get(i)).getItemFeedData().getUserId())) {
                    return i;
                } else {
                    return -1;
                }
            }
        }
        return -1;
    }

    public void onEventMainThread(SubjectDrawFeedReadEvent event) {
        // Passes the inverse of hasReadNew, so reading the new content turns the promote point
        // off.
        setFeedVisible(!event.hasReadNew);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes are dropped while paused.
        if (!paused && feedAdapter != null) {
            feedAdapter.dispatchConfigurationChanged(newConfig);
        }
    }

    public boolean hasFeedVideoPlaying() {
        // False when the adapter is missing, otherwise the adapter's hasReadyCard result.
        return feedAdapter != null ? feedAdapter.hasReadyCard() : false;
    }


    /******
     * UBC上报
     */
    void reportFavorite(String clickFrom) {
        // UBC统计收藏
        if (currentFeedEntity != null) {
            // Skipped when no feed was stored by the collection action; passes the stored click
            // source, the given clickFrom and -1.
            FlowUBCFeedDetail.eventFavorite("mark", operationClickFrom, currentFeedEntity.getFeedId(), currentFeedEntity.getFeedType(), currentFeedEntity.getUserId(), clickFrom, -1);
        }
    }

    private void exposeVisibleVideos() {
        if (recyclerViewFeedFollow == null || feedAdapter == null)
            return;
        // Returns early when no item is laid out (first position negative) or the position lies
        // past the data.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerViewFeedFollow.getLayoutManager();
        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        List<FeedDataModel> data = feedAdapter.getData();
        if (CollectionUtils.isEmpty(data) || firstVisibleItem < 0 || firstVisibleItem > data.size())
            return;
        int count = 0;
        for (int i = firstVisibleItem; i < data.size(); i++) {
            ItemFeedDataEntity entity = null;
            if (data.get(i) instanceof ItemFeedVideoContentModel) {
                entity = ((ItemFeedVideoContentModel) data.get(i)).getItemFeedData();
            } else if (data.get(i) instanceof ItemFeedInteractionVideoContentModel) {
                entity = ((ItemFeedInteractionVideoContentModel) data.get(i)).getItemFeedData();
            }
            // Only video items with a feed type above 1 are tried, and only successful prefetches
            // count: at counts 0, 1 and 2 a candidate is tried, and once three have succeeded the
            // next candidate ends the loop. Failures do not count, so the scan may run to the end
            // of the list.
            if (entity != null && (entity.getFeedType() > 1)) {
                if (count > 2)
                    break;
                if (UserUtils.prefetchFeedVideo(entity))
                    count++;
            }
        }
    }
}
