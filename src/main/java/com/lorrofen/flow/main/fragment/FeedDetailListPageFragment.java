/*
 * Shows a scrolling list of feed detail cards for a feed opened from another page. Its settings
 * (channel, source, title, page type, exposure data, like-tip state) come from the host activity's
 * intent. initViews creates the adapter first and then wires the loader, video playback, comment
 * input, like-tip, follow and pinch-zoom helpers to it. FeedDetailLoader fills the adapter and
 * scrolls to the opened feed, and later pages arrive through load-more or reload. Every scroll
 * event goes to the video helper, comment input, exposure tracker and double-click guide. EventBus
 * main-thread events update follow state, video and collection helpers, and releaseResources
 * undoes the registration, clears videos, flushes exposures and returns the like-tip state.
 */
package com.lorrofen.flow.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.comment.activity.CommentPageActivity;
import com.lorrofen.flow.comment.mvp.view.CommentEmojiView;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.zoom.PinchZoomHelper;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.recyclerview.LazyLinearLayoutManager;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.commonui.widget.TipTextView;
import com.lorrofen.flow.data.event.AddAudioVolumeEvent;
import com.lorrofen.flow.data.event.CollectionBuilderEvent;
import com.lorrofen.flow.data.event.FeedVideoPraiseEvent;
import com.lorrofen.flow.data.event.FollowRelationEvent;
import com.lorrofen.flow.data.event.RemoveRecommendUserEvent;
import com.lorrofen.flow.data.event.VideoStateDetailFinishAnimEvent;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.statistics.FeedExposureStatisticsData;
import com.lorrofen.flow.data.model.statistics.FromPage;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.room.refresh.FollowRelationStore;
import com.lorrofen.flow.main.activity.FeedDetailListPageActivity;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.helper.CollectionDialogHelper;
import com.lorrofen.flow.main.helper.CommentInputHelper;
import com.lorrofen.flow.main.helper.DoubleClickGuideHelper;
import com.lorrofen.flow.main.helper.FeedDetailLoader;
import com.lorrofen.flow.main.helper.FollowMoreUserHelper;
import com.lorrofen.flow.main.helper.LikeTipHelper;
import com.lorrofen.flow.main.helper.LikeTipPresenter;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedHeaderModel;
import com.lorrofen.flow.mediaplayer.MusicServiceHelper;
import com.lorrofen.flow.listener.FeedRemovalListener;
import com.lorrofen.flow.statistics.FeedExposureTracker;
import com.lorrofen.flow.statistics.StatisticBean;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.ActivityUtils;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.video.helper.FeedVideoScrollHelper;
import com.lorrofen.flow.video.helper.FragmentPlaybackManager;
import com.lorrofen.flow.video.widget.FlowFeedVideoPlayer;
import com.lorrofen.flow.widget.LikeTipLayout;
import com.lorrofen.flow.widget.keyboard.KeyboardWithEmojiPanelLayout;
import com.daltanex.videoplayer.QQWMultiVideoManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FeedDetailListPageFragment extends BaseFragment {

    @Bind(R.id.recyclerView_feed_detail)
    PullRecyclerView recyclerViewFeedDetail;

    /**
     * Read from the intent, with -1 when the extra is absent. It goes to the loader and the
     * comment page, and to exposure tracking only for the RECOMMEND page type.
     */
    int channelId;

    private StatisticBean statisticBean;

    @Bind(R.id.customTitleBarItem)
    CustomTitleBarItem customTitleBarItem;

    @Bind(R.id.tv_empty_tip)
    TextView textEmptyTip;

    @Bind(R.id.view_shortcut_emoji)
    CommentEmojiView viewShortcutEmoji;

    @Bind(R.id.keyboardWithEmojiPanelLayout)
    KeyboardWithEmojiPanelLayout keyboardWithEmojiPanelLayout;

    @Bind(R.id.layout_like_tip)
    LikeTipLayout likeTipLayout;

    @Bind(R.id.text_double_click_guide)
    TipTextView tipTextView;

    @Bind(R.id.layout_progress_bar)
    FrameLayout layoutProgressBar;

    FragmentPlaybackManager videoPlayManager;

    /**
     * True between onPause and onResume. While it is true, onConfigurationChanged does not forward
     * configuration changes to the adapter.
     */
    private boolean paused;

    PinchZoomHelper zoomViewHelper;

    FeedDetailLoader feedLoadHelper;

    private FollowMoreUserHelper followMoreUserHelper;

    private DoubleClickGuideHelper feedAdapterHelper;

    FeedDetailListAdapter feedAdapter;

    FeedExposureTracker feedExposureStatistics;

    CommentInputHelper inputHelper;

    CollectionDialogHelper collectionHelper;

    FeedVideoScrollHelper feedVideoScrollHelper;

    /**
     * Stays null unless the page type is PICTURE_WALL and the intent carries a non-empty like-tip
     * model. releaseResources checks for null before using it.
     */
    LikeTipPresenter likeTipController;

    public FeedDetailListPageFragment() {
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Binding has to come first because the following steps, such as setting the title, use
        // the bound views.
        ButterKnife.bind(this, view);
        // Registration lets the onEventMainThread methods below receive events. releaseResources
        // unregisters.
        EventBus.getDefault().register(this);
        collectionHelper = CollectionDialogHelper.create();
        zoomViewHelper = new PinchZoomHelper(getActivity(), FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig().isZoomViewEnable());
        if (getActivity() != null) {
            Intent intent = getActivity().getIntent();
            channelId = intent.getIntExtra("key_channel_id", -1);
            statisticBean = (StatisticBean) intent.getSerializableExtra("params_name_source_type");
            String title = intent.getStringExtra("key_title_text");
            customTitleBarItem.setTitle(title);
            // The exposure data arrives as a JSON string extra and is parsed with the plain Gson
            // instance. The tracker built from it supplies the exposure ids that are passed to the
            // comment page.
            FeedExposureStatisticsData data = JsonUtils.getPlainGson().fromJson(intent.getStringExtra("key_item_outside_exposure_data"), FeedExposureStatisticsData.class);
            feedExposureStatistics = new FeedExposureTracker(data);
        }
        customTitleBarItem.getLeftIcon().setOnClickListener(v -> ActivityUtils.finishActivity(getActivity()));
        //没有下拉刷新功能
        recyclerViewFeedDetail.setLoadMoreEnabled(true, true);
        // Refresh is turned off and load more is left on. Further pages come only through the
        // load-more listener set below.
        recyclerViewFeedDetail.setCanRefresh(false);


        recyclerViewFeedDetail.setLayoutManager(new LazyLinearLayoutManager(getActivity()));
        // With no item animator, the notifyItemChanged calls made later (for example in
        // updateFollowRelation) redraw rows without change animations.
        recyclerViewFeedDetail.getRecyclerView().setItemAnimator(null);
        //创建适配器

        feedAdapter = new FeedDetailListAdapter(getActivity());
        // The adapter gets an empty list before it is attached, so it has a data list before the
        // loader adds feeds.
        feedAdapter.setData(new ArrayList<>());
        recyclerViewFeedDetail.setAdapter(feedAdapter);
        // The page type chooses the video clearing rule, the comment statistics type, the like-tip
        // setup, the follow helper type and the exposure source. Creating the adapter above has to
        // come before these init calls, because each one uses it.
        FeedDetailListPageActivity.FromPageType fromPageType = (FeedDetailListPageActivity.FromPageType) getActivity().getIntent().getSerializableExtra("key_from_page_type");

        //初始化 videoHelper
        initVideoHelper(fromPageType);
        //初始化评论的输入
        initInputHelper(fromPageType);
        //喜欢的提示
        initLikeTip(fromPageType, feedAdapter);
        //双击喜欢的提示
        feedAdapterHelper = new DoubleClickGuideHelper(feedAdapter);
        //关注用户帮助类
        followMoreUserHelper = new FollowMoreUserHelper(feedAdapter, getFollowPageType(fromPageType));
        // After the follow helper refreshes its rows, the visible videos are checked again because
        // the list content has changed. feedVideoScrollHelper already exists at this point because
        // initVideoHelper ran earlier.
        followMoreUserHelper.setRefreshCallback(ignored -> feedVideoScrollHelper.checkVisibleVideos());
        //设置 adapter 的回调
        feedAdapter.setFeedListener(new FeedRemovalListener.AdapterFeedRemover(feedAdapter));
        // Opens the comment page for the tapped feed. The page receives whether the feed's author
        // is the current user, this feed's exposure id and the channel id.
        feedAdapter.setVideoListener((itemFeedData, showKeyboard, feedPageType) -> {
            boolean isSelf = ProfileHelper.isSelf(itemFeedData.getUserId());
            String feedId = itemFeedData.getFeedId();
            CommentPageActivity.start(this, itemFeedData, showKeyboard, feedPageType, isSelf, false,
                    feedExposureStatistics.getExposureEid(feedId), channelId);
        });
        // Same as the video listener, but it also passes prefilled text to the comment page.
        feedAdapter.setFeedActionCallback((itemFeedData, text, showKeyboard, feedPageType) -> {
            boolean isSelf = ProfileHelper.isSelf(itemFeedData.getUserId());
            String statisticsData = feedExposureStatistics.getExposureEid(itemFeedData.getFeedId());
            CommentPageActivity.startWithText(this, text, itemFeedData, showKeyboard, feedPageType, isSelf, false,
                    statisticsData, channelId);
        });
        // Privacy changes reported by a row are applied back to the matching feed in the same
        // adapter.
        feedAdapter.setFeedIdCallback((feedId, state) -> feedAdapter.updateFeedPrivacy(feedId, state));
        // Clicking a player hands it to the playback manager, which runs the transition into the
        // detail view.
        feedAdapter.setViewClickCallback(playerView -> videoPlayManager.transitionToDetail((FlowFeedVideoPlayer) playerView));
        feedAdapter.setHeaderActionListener(followMoreUserHelper);
        feedAdapter.setHeaderListener(this::updateFollowRelation);
        // Scrolls to the opened feed, rechecks which videos are visible, and then tells the input
        // helper the list is idle. The 0 passed here equals RecyclerView.SCROLL_STATE_IDLE.
        FeedDetailLoader.FeedPositionCallback positionCallback = position -> {
            recyclerViewFeedDetail.scrollToPosition(position);
            feedVideoScrollHelper.checkVisibleVideos();
            inputHelper.handleScrollState(0);
        };
        //加载数据
        feedLoadHelper = new FeedDetailLoader(layoutProgressBar, recyclerViewFeedDetail, feedAdapter, statisticBean, feedExposureStatistics, channelId);
        // The position callback runs once the loader knows where the opened feed sits.
        feedLoadHelper.loadFeedsFromIntent(getActivity().getIntent(), textEmptyTip, positionCallback);
        // Load more and reload both call the same loader method with the current activity intent,
        // so a failed page is retried the same way it was first requested.
        recyclerViewFeedDetail.setLoadMoreListener(() -> feedLoadHelper.loadFeedsForPageType(getActivity().getIntent()));
        recyclerViewFeedDetail.setReloadListener(() -> feedLoadHelper.loadFeedsForPageType(getActivity().getIntent()));
        // The video helper's listener is wrapped instead of added directly, so that its callbacks
        // run together with the fragment's own scroll handling below.
        RecyclerView.OnScrollListener scrollListener = getScrollListener();
        recyclerViewFeedDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                scrollListener.onScrollStateChanged(recyclerView, newState);
                inputHelper.handleScrollState(newState);
                // On reaching idle, the first visible row drives the show statistics and the
                // adapter binding. The first and last visible rows bound the exposure update. Any
                // exception in these steps is printed and swallowed, so sendVisibleFeedScrollEvent
                // still runs afterward.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        feedLoadHelper.sendFeedShowStatistics(firstVisibleItemPosition);
                        UserUtils.bindDetailAdapter(firstVisibleItemPosition, feedAdapter);
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        feedExposureStatistics.updateOutsideItem(feedAdapter.getData(), firstVisibleItemPosition, lastVisibleItemPosition);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    feedLoadHelper.sendVisibleFeedScrollEvent(recyclerView);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Exposure gets the real channel id only when the page type is RECOMMEND; every
                // other page type sends -1.
                boolean recommend = fromPageType == FeedDetailListPageActivity.FromPageType.RECOMMEND;
                feedExposureStatistics.onScrollExposureWithOffset(recyclerView, feedAdapter, dy, toFromPage(fromPageType), recommend ? channelId : -1);
                // While the playback manager is transitioning a player into detail view, the video
                // helper does not receive onScrolled calls.
                if(!videoPlayManager.isTransitioning()) {
                    scrollListener.onScrolled(recyclerView, dx, dy);
                }
                // The double-click-like guide decides whether to show itself from the list and the
                // vertical scroll delta dy.
                feedAdapterHelper.showDoubleClickLikeGuide(recyclerView, tipTextView, dy);
            }
        });

        feedAdapter.setFeedIdAction(feedId -> collectionHelper.show(getActivity(), feedId));
        // On a long press, a video player first has setNeedReleaseSurface set to false. Any
        // long-pressed view is then passed to setExcludedView on the zoom helper.
        feedAdapter.setViewLongClickCallback(zoomView -> {
            if (zoomView instanceof FlowFeedVideoPlayer) {
                ((FlowFeedVideoPlayer) zoomView).setNeedReleaseSurface(false);
            }
            zoomViewHelper.setExcludedView(zoomView);
        });

        // Cards are enabled when a zoom is selected and disabled when the zoom ends. Zoom-in does
        // nothing.
        zoomViewHelper.addListener(new PinchZoomHelper.ZoomListener() {
            @Override
            public void onZoomIn(View view) {

            }

            @Override
            public void onZoomSelected(View view) {
                feedAdapter.dispatchCardEnabled(true);
            }

            @Override
            public void onZoomOut(View view) {
                feedAdapter.dispatchCardEnabled(false);
            }
        });
    }

    /**
     * Maps the five listed page types to statistics pages. Any other type, PICTURE_WALL for
     * example, falls through to NONE.
     */
    private FromPage toFromPage(FeedDetailListPageActivity.FromPageType fromPageType) {
        switch (fromPageType) {
            case RECOMMEND:
                return FromPage.RECOMMEND_IN_PIC;
            case BRAND_DETAIL:
                return FromPage.BRAND_DETAIL;
            case SUBJECT_DETAIL:
                return FromPage.SUBJECT_DETAIL;
            case LOCATION_DETAIL:
                return FromPage.LOCATION_DETAIL;
            case MUSIC_DETAIL:
                return FromPage.MUSIC_DETAIL;
        }
        return FromPage.NONE;
    }

    /**
     * Sets up the tip only for PICTURE_WALL with a non-empty state JSON. Otherwise
     * likeTipController stays null and no feed-check callback is installed.
     */
    private void initLikeTip(FeedDetailListPageActivity.FromPageType pageType, FeedDetailListAdapter adapter) {
        if (pageType != FeedDetailListPageActivity.FromPageType.PICTURE_WALL) {
            return;
        }
        String jsonState = getActivity().getIntent().getStringExtra("key_like_tip_model");
        if (ObjectUtils.isEmpty2(jsonState)) {
            return;
        }
        LikeTipHelper.LikeTipState state = LikeTipHelper.LikeTipState.fromJson(jsonState);
        likeTipController = new LikeTipPresenter(this, likeTipLayout, state);
        // Every check dismisses the current tip first. A new tip is then shown only if
        // shouldShowLikeTip accepts the checked item.
        adapter.setFeedCheckCallback((item, selected) -> {
            likeTipController.dismissTip();
            if (shouldShowLikeTip(item)) {
                likeTipController.showTip(item);
            }
        });
    }

    /**
     * Requires all four conditions: the tip is visible, it is not already enabled, the item is not
     * the current user's own feed, and the follow relation is an eligible type. It is only reached
     * through the callback above, after likeTipController has been created.
     */
    boolean shouldShowLikeTip(ItemFeedDataEntity item) {
        return likeTipController.isTipVisible()
                && !likeTipController.isTipEnabled()
                && !ProfileHelper.isSelf(item.getUserId())
                && ProfileHelper.isEligibleType(item.getFollowRelation());
    }

    private void initInputHelper(FeedDetailListPageActivity.FromPageType pageType) {
        // The input helper shares the title bar, adapter, recycler view and layout manager so it
        // can handle keyboard and emoji panel input against the list. It is then registered as the
        // adapter's feed status callback.
        inputHelper = new CommentInputHelper(this, customTitleBarItem, toPageUserActionType(pageType), feedAdapter,
                recyclerViewFeedDetail.getRecyclerView(),
                recyclerViewFeedDetail.getLayoutManager(), keyboardWithEmojiPanelLayout, viewShortcutEmoji);
        feedAdapter.setFeedStatusCallback(inputHelper);
    }

    @NonNull
    private PageUserActionStatisticsData.PageType toPageUserActionType(FeedDetailListPageActivity.FromPageType pageType) {
        // Only RECOMMEND maps to the RECOMMEND statistics type. Every other value, including null,
        // gives PAGE_OTHER.
        return FeedDetailListPageActivity.FromPageType.RECOMMEND == pageType ? PageUserActionStatisticsData.PageType.RECOMMEND : PageUserActionStatisticsData.PageType.PAGE_OTHER;
    }

    private FollowMoreUserHelper.FollowRecommendUserPageType getFollowPageType(FeedDetailListPageActivity.FromPageType fromPageType) {
        // The music-wall flag overrides the page type. When it is set, the follow helper always
        // gets PAGE_NON, whatever the page type.
        boolean fromMusicWallPage = getActivity().getIntent().getBooleanExtra("key_from_music_wall_page", false);
        return fromMusicWallPage ? FollowMoreUserHelper.FollowRecommendUserPageType.PAGE_NON : FollowMoreUserHelper.FollowRecommendUserPageType.get(fromPageType);
    }

    public void releaseResources() {
        // Checking registration first means a second call to releaseResources does not unregister
        // again.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        clearVideos();
        if (feedExposureStatistics != null) {
            feedExposureStatistics.flushExposures();
        }
        FragmentActivity activity = getActivity();
        if (activity != null && likeTipController != null) {
            // The like-tip state is returned as RESULT_OK under the same key it was read from, so
            // the opening page gets back the updated state.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("key_like_tip_model", likeTipController.getCallback().toJson()));
        }
    }

    private void clearVideos() {
        // Follows the same rule as initVideoHelper: videos are kept when the page type is
        // RECOMMEND and cleared otherwise. Nothing is cleared when the fragment has no activity.
        if(getActivity() != null && (FeedDetailListPageActivity.FromPageType)getActivity().getIntent().getSerializableExtra("key_from_page_type") != FeedDetailListPageActivity.FromPageType.RECOMMEND) {
            QQWMultiVideoManager.clearAllVideo();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_feed_detail_list_page;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 syncs comment data into the adapter only when the result code is 200.
        // Request 383 passes the data to the input helper only on RESULT_OK. Any other request
        // code is ignored.
        if (requestCode == 1001) {
            if (resultCode == 200) {
                FeedStatsHelper.syncCommentsFromIntent(data, feedAdapter);
            }
        } else if (requestCode == 383) {
            if (resultCode == Activity.RESULT_OK) {
                inputHelper.handleRichIntent(data);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set before the cleanup calls so that configuration changes arriving during pause are not
        // forwarded. Pausing also pauses video, stops music, shows all cards and reports follow
        // statistics.
        paused = true;
        videoPlayManager.onPauseFragment();
        MusicServiceHelper.stop();
        feedAdapter.showAllCards();
        followMoreUserHelper.reportFollowStatistics();
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        videoPlayManager.onResumeFragment();
        // The null check covers a resume before initViews has created the adapter.
        if (feedAdapter != null) {
            feedAdapter.dispatchCallbackValue(true);
        }
    }

    /**
     * 处理触屏事件
     */
    public boolean dispatchTouchEvent(MotionEvent event, boolean childViewDispatchTouch) {
        // The input helper sees every touch event first. The result comes from the zoom helper,
        // which is told the touch belongs to a child when a child view already dispatched it or
        // when the list is scrolling.
        inputHelper.handleTouchEvent(event);
        return zoomViewHelper.handleTouchEvent(event, childViewDispatchTouch || recyclerViewFeedDetail.isScrolling());
    }

    public void onEventMainThread(AddAudioVolumeEvent event) {
        // The stream volume from the event is passed unchanged to dispatchScrollOffset.
        feedAdapter.dispatchScrollOffset(event.getStreamVolume());
    }

    /**
     * 更新关注状态
     */
    public void onEventMainThread(FollowRelationEvent event) {
        // The adapter's feeds get the new relation, and the follow helper is told the target user
        // is now followed.
        FeedStatsHelper.updateFollowRelation(event, feedAdapter);
        followMoreUserHelper.notifyFollowed(event.getTargetUserId());
    }

    public void onEventMainThread(RemoveRecommendUserEvent event) {
        followMoreUserHelper.notifyUnfollowed(event.getTargetUserId());
    }

    /**
     * Walks every row, and each header row whose author matches userId gets the relation and is
     * redrawn. For example, headers by user 7 at indices 0 and 3 are both updated. The store is
     * refreshed even when no row matched.
     */
    void updateFollowRelation(long userId, int followRelation) {
        List<FeedDataModel> dataList = feedAdapter.getData();
        for (int i = 0; i < dataList.size(); i++) {
            FeedDataModel dataModel = dataList.get(i);
            if (dataModel instanceof ItemFeedHeaderModel) {
                ItemFeedDataEntity dataEntity = ((ItemFeedHeaderModel) dataModel).getItemFeedData();
                if (dataEntity.getUserId() == userId) {
                    dataEntity.setFollowRelation(followRelation);
                    feedAdapter.notifyItemChanged(i);
                }
            }
        }
        FollowRelationStore.refreshRelation(userId, followRelation);
    }

    public void onEventMainThread(VideoStateDetailFinishAnimEvent event) {
        // The null checks in these handlers cover events that arrive before initViews has created
        // the helpers.
        if (videoPlayManager != null) {
            videoPlayManager.onEventMainThread(event, recyclerViewFeedDetail.getLayoutManager());
        }
    }

    public void onEventMainThread(FeedVideoPraiseEvent event) {
        if (videoPlayManager != null) {
            videoPlayManager.dispatchScrollState(event.getPosition());
        }
    }

    public void onEventMainThread(CollectionBuilderEvent event) {
        if (collectionHelper != null) {
            collectionHelper.onEventMainThread(event);
        }
    }

    private void initVideoHelper(FeedDetailListPageActivity.FromPageType fromPageType) {
        // The scroll helper shares the list's layout manager, recycler view and adapter, so it can
        // track which video rows are visible.
        feedVideoScrollHelper = FeedVideoScrollHelper.builder()
                .layoutManager(recyclerViewFeedDetail.getLayoutManager())
                .recyclerView(recyclerViewFeedDetail.getRecyclerView())
                .adapter(feedAdapter)
                .build();
        // The playback manager is tied to this fragment and to the scroll helper, and these drive
        // pause, resume and detail transitions.
        videoPlayManager = FragmentPlaybackManager.newInstance();
        videoPlayManager.setFragment(this);
        videoPlayManager.setScrollHelper(feedVideoScrollHelper);
        //推荐页保留已有视频
        if (fromPageType != FeedDetailListPageActivity.FromPageType.RECOMMEND) {
            QQWMultiVideoManager.clearAllVideo();
        }
    }

    /**
     * Creates a new listener on every call. initViews calls it once and wraps the result.
     */
    private RecyclerView.OnScrollListener getScrollListener() {
        return feedVideoScrollHelper.createScrollListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes are forwarded only while the fragment is resumed and the adapter
        // exists.
        if (!paused && feedAdapter != null) {
            feedAdapter.dispatchConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean isFinishBlocked() {
        // Finishing is blocked while the adapter has a ready card, and never blocked before the
        // adapter is created.
        return feedAdapter != null ? feedAdapter.hasReadyCard() : false;
    }
}
