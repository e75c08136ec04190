/*
 * Shows a list of feed items loaded from the collection described by the host activity's intent,
 * with inline video playback, comment input, pinch zoom and exposure statistics. initView binds
 * the views, registers on EventBus and builds the adapter and its helpers. The order matters: the
 * layout manager, adapter, scroll helper and keyboard helper must exist before the callbacks that
 * use them. FeedDetailLoader2 fills the adapter from the intent on start, load more and reload.
 * Scroll events fan out to video scroll handling, the keyboard, the double-click guide and
 * exposure tracking. Lifecycle calls and EventBus events are forwarded to the helpers, and release
 * unregisters and flushes exposures.
 */
package com.lorrofen.flow.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.comment.activity.CommentPageActivity;
import com.lorrofen.flow.comment.mvp.view.CommentEmojiView;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.commonui.widget.TipTextView;
import com.lorrofen.flow.commonui.zoom.PinchZoomHelper;
import com.lorrofen.flow.data.event.AddAudioVolumeEvent;
import com.lorrofen.flow.data.event.CollectionBuilderEvent;
import com.lorrofen.flow.data.event.FeedVideoPraiseEvent;
import com.lorrofen.flow.data.event.FollowRelationEvent;
import com.lorrofen.flow.data.event.RemoveRecommendUserEvent;
import com.lorrofen.flow.data.event.VideoStateDetailFinishAnimEvent;
import com.lorrofen.flow.data.model.statistics.FromPage;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.room.refresh.FollowRelationStore;
import com.lorrofen.flow.listener.FeedRemovalListener;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.helper.CollectionDialogHelper;
import com.lorrofen.flow.main.helper.CommentInputHelper;
import com.lorrofen.flow.main.helper.DoubleClickGuideHelper;
import com.lorrofen.flow.main.helper.FeedDetailLoader2;
import com.lorrofen.flow.main.helper.FollowMoreUserHelper;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedHeaderModel;
import com.lorrofen.flow.mediaplayer.MusicServiceHelper;
import com.lorrofen.flow.statistics.FeedExposureTracker;
import com.lorrofen.flow.statistics.StatisticBean;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.ActivityUtils;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.video.helper.FeedVideoScrollHelper;
import com.lorrofen.flow.video.helper.FragmentPlaybackManager;
import com.lorrofen.flow.video.widget.FlowFeedVideoPlayer;
import com.lorrofen.flow.widget.keyboard.KeyboardWithEmojiPanelLayout;
import com.daltanex.videoplayer.QQWMultiVideoManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CollectionListPageFragment extends BaseFragment {
    @Bind(R.id.recyclerView_feed_detail)
    PullRecyclerView recyclerViewFeedDetail;

    /**
     * Created in initVideoHelper. It drives pausing, resuming and detail transitions of the inline
     * players, so methods that use it assume initView has run.
     */
    FragmentPlaybackManager videoPlayHelper;

    @Bind(R.id.text_empty_tip)
    TextView textEmptyTip;
    @Bind(R.id.text_double_click_guide)
    TipTextView tipTextView;
    @Bind(R.id.customTitleBarItem)
    CustomTitleBarItem customTitleBarItem;

    @Bind(R.id.view_shortcut_emoji)
    CommentEmojiView viewShortcutEmoji;
    @Bind(R.id.keyboardWithEmojiPanelLayout)
    KeyboardWithEmojiPanelLayout keyboardWithEmojiPanelLayout;
    /**
     * Created in initKeyboardHelper and used by the first-load callback, the scroll listener and
     * touch handling, all of which rely on it being set before they fire.
     */
    CommentInputHelper keyboardHelper;


    /**
     * Records which feeds were exposed while scrolling. It supplies the exposure id passed to the
     * comment page and is flushed in release.
     */
    FeedExposureTracker statisticsHelper;
    PinchZoomHelper zoomHelper;


    FeedDetailListAdapter feedAdapter;
    FeedVideoScrollHelper scrollHelper;
    FeedDetailLoader2 loadHelper;
    private DoubleClickGuideHelper adapterHelper;
    private FollowMoreUserHelper followMoreUserHelper;

    /**
     * Read from the intent extra "params_name_source_type". It stays null when there is no
     * activity at initView or the extra is absent, and is passed to the loader as is.
     */
    private StatisticBean sourceStatistic;

    CollectionDialogHelper collectionHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed_detail_list_page;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        // Binding has to come first, because every @Bind field used below is null until this call.
        ButterKnife.bind(this, contentView);
        // Registration happens before collectionHelper and videoPlayHelper are created. This is
        // why the handlers that use those helpers check them for null.
        EventBus.getDefault().register(this);
        collectionHelper = CollectionDialogHelper.create();
        statisticsHelper = new FeedExposureTracker();
        // Pinch zoom is turned on or off by the app config flag read once here, when the helper is
        // constructed.
        zoomHelper = new PinchZoomHelper(getActivity(), FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig().isZoomViewEnable());
        if (getActivity() != null) {
            sourceStatistic = (StatisticBean) getActivity().getIntent().getSerializableExtra("params_name_source_type");
            String title = getActivity().getIntent().getStringExtra("key_title_text");
            customTitleBarItem.setTitle(title);
        }
        customTitleBarItem.getLeftIcon().setOnClickListener(v -> ActivityUtils.finishActivity(getActivity()));
        recyclerViewFeedDetail.setLoadMoreEnabled(true, true);
        recyclerViewFeedDetail.setCanRefresh(false);
        // The layout manager must be set before initVideoHelper and initKeyboardHelper run,
        // because both cast it to LinearLayoutManager.
        recyclerViewFeedDetail.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewFeedDetail.getRecyclerView().setItemAnimator(null);
        feedAdapter = new FeedDetailListAdapter(getActivity());
        // The adapter starts with an empty list and holds no items until the loader delivers the
        // first page.
        feedAdapter.setData(new ArrayList<>());
        recyclerViewFeedDetail.setAdapter(feedAdapter);
        // initVideoHelper needs feedAdapter to exist. The scrollHelper and keyboardHelper created
        // here and just below are referenced by the callbacks and scroll listener set up further
        // down.
        initVideoHelper();
        initKeyboardHelper();
        adapterHelper = new DoubleClickGuideHelper(feedAdapter);
        followMoreUserHelper = new FollowMoreUserHelper(feedAdapter, FollowMoreUserHelper.FollowRecommendUserPageType.PAGE_NON);
        // After the follow-more helper refreshes the list, visible videos are checked again
        // through scrollHelper.
        followMoreUserHelper.setRefreshCallback(aVoid -> scrollHelper.checkVisibleVideos());
        feedAdapter.setFeedListener(new FeedRemovalListener.AdapterFeedRemover(feedAdapter));
        // Opening the comment page passes whether the feed's owner is the current user and the
        // exposure id recorded for that feed.
        feedAdapter.setVideoListener((itemFeedData, showInput, feedPageType) ->
                CommentPageActivity.start(this, itemFeedData, showInput, feedPageType,
                        ProfileHelper.isCurrentUser(itemFeedData.getUserId()), false,
                        statisticsHelper.getExposureEid(itemFeedData.getFeedId())));
        feedAdapter.setFeedIdAction(id -> collectionHelper.show(getActivity(), id));
        feedAdapter.setFeedActionCallback((itemFeedData, text, showInput, feedPageType) -> {
            boolean isCurrentUser = ProfileHelper.isCurrentUser(itemFeedData.getUserId());
            String statisticSource = statisticsHelper.getExposureEid(itemFeedData.getFeedId());
            CommentPageActivity.startWithText(this, text, itemFeedData, showInput, feedPageType, isCurrentUser, false,
                    statisticSource);
        });
        feedAdapter.setFeedIdCallback((id, state) -> feedAdapter.updateFeedPrivacy(id, state));
        // The callback casts the clicked view to FlowFeedVideoPlayer, so it must only be raised
        // for player views.
        feedAdapter.setViewClickCallback(view -> videoPlayHelper.transitionToDetail((FlowFeedVideoPlayer) view));
        feedAdapter.setHeaderActionListener(followMoreUserHelper);
        feedAdapter.setHeaderListener(this::updateFollowRelation);
        loadHelper = new FeedDetailLoader2(recyclerViewFeedDetail, textEmptyTip, feedAdapter, sourceStatistic, statisticsHelper);
        // On first load the loader reports a start position. The list jumps there, then visible
        // videos and keyboard state are refreshed as if scrolling had settled; 0 is
        // SCROLL_STATE_IDLE.
        loadHelper.initFromIntent(getActivity().getIntent(), position -> {
            recyclerViewFeedDetail.scrollToPosition(position);
            scrollHelper.checkVisibleVideos();
            keyboardHelper.handleScrollState(0);
        });
        recyclerViewFeedDetail.setOnPullRefreshListener(() -> {
            // a pull refresh starts loading from the beginning again
            loadHelper.setNextCursor(0L);
            loadHelper.loadCollectionsFromIntent(getActivity().getIntent());
        });
        // Load more and reload both fetch from the same intent and rely on the loader's own
        // cursor. Only pull refresh resets that cursor to 0.
        recyclerViewFeedDetail.setLoadMoreListener(() -> loadHelper.loadCollectionsFromIntent(getActivity().getIntent()));
        recyclerViewFeedDetail.setReloadListener(() -> loadHelper.loadCollectionsFromIntent(getActivity().getIntent()));
        // The scroll helper's listener is wrapped rather than added directly. This lets its
        // onScrolled be skipped during detail transitions while the other helpers still see every
        // event.
        final RecyclerView.OnScrollListener scrollListener = createScrollListener();
        recyclerViewFeedDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                scrollListener.onScrollStateChanged(recyclerView, newState);
                keyboardHelper.handleScrollState(newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling settles, the first visible position is reported and bound.
                    // Any exception is printed and swallowed, so this reporting cannot interrupt
                    // scrolling.
                    try {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        loadHelper.reportFeedShow(firstCompletelyVisibleItemPosition);
                        UserUtils.bindDetailAdapter(firstCompletelyVisibleItemPosition, feedAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!videoPlayHelper.isTransitioning()) {
                    scrollListener.onScrolled(recyclerView, dx, dy);
                }
                // The guide and exposure tracking run on every scroll, even while a transition is
                // in progress.
                adapterHelper.showDoubleClickLikeGuide(recyclerView, tipTextView, dy);
                statisticsHelper.onScrollExposure(recyclerView, feedAdapter, dy, FromPage.NONE);
            }
        });

        // On a long click, a video player is told to keep its surface, and the view is excluded
        // from the zoom handler.
        feedAdapter.setViewLongClickCallback(view -> {
            if (view instanceof FlowFeedVideoPlayer) {
                ((FlowFeedVideoPlayer) view).setNeedReleaseSurface(false);
            }
            zoomHelper.setExcludedView(view);
        });

        // Cards are disabled when zoomed out and enabled again once a zoom is selected. Zooming in
        // changes nothing here.
        zoomHelper.addListener(new PinchZoomHelper.ZoomListener() {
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

    /**
     * Unregistering only when registered lets release run more than once without a second
     * unregister. Exposures are flushed only if initView created the tracker.
     */
    public void release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        clearVideos();
        if (statisticsHelper != null) {
            statisticsHelper.flushExposures();
        }
    }


    /**
     * QQWMultiVideoManager.clearAllVideo is called only while the fragment is attached to an
     * activity.
     */
    private void clearVideos() {
        if (getActivity() != null) {
            QQWMultiVideoManager.clearAllVideo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Comment data is synced back into the adapter only for request code 1001 with result code
        // 200. Other results are ignored by this branch.
        if (requestCode == 1001 && resultCode == 200) {
            FeedStatsHelper.syncCommentsFromIntent(data, feedAdapter);
        }
        // Rich text is added only when the picker succeeded.
        if (requestCode == 383 && resultCode == Activity.RESULT_OK) {
            keyboardHelper.handleRichIntent(data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops playback and the music service, shows all cards again and reports the
        // follow statistics gathered by the follow-more helper.
        videoPlayHelper.onPauseFragment();
        MusicServiceHelper.stop();
        feedAdapter.showAllCards();
        followMoreUserHelper.reportFollowStatistics();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayHelper.onResumeFragment();
        // The adapter dispatch is skipped when initView never created the adapter.
        if (feedAdapter != null)
            feedAdapter.dispatchCallbackValue(true);
    }

    /**
     * Every touch goes to the keyboard helper first. The zoom helper then decides the return
     * value, and its second argument is true when the caller reports a transition or the list is
     * scrolling.
     */
    public boolean handleTouchEvent(MotionEvent event, boolean transitioning) {
        keyboardHelper.handleTouchEvent(event);
        return zoomHelper.handleTouchEvent(event, transitioning || recyclerViewFeedDetail.isScrolling());
    }

    /**
     * greenrobot EventBus delivers onEventMainThread handlers on the main thread. The new stream
     * volume is passed to the adapter as a float.
     */
    public void onEventMainThread(AddAudioVolumeEvent addAudioVolume) {
        feedAdapter.dispatchScrollOffset((float) addAudioVolume.getStreamVolume());
    }

    /**
     * A follow change updates the matching feeds in the adapter, and the target user id is also
     * passed to notifyFollowed.
     */
    public void onEventMainThread(FollowRelationEvent followRelationEntity) {
        FeedStatsHelper.updateFollowRelation(followRelationEntity, feedAdapter);
        followMoreUserHelper.notifyFollowed(followRelationEntity.getTargetUserId());
    }

    public void onEventMainThread(RemoveRecommendUserEvent event) {
        followMoreUserHelper.notifyUnfollowed(event.getTargetUserId());
    }

    /**
     * Every header whose feed belongs to targetUserId is updated and redrawn, not just the first.
     * For example, headers at positions 0 and 4 for user 7 both get notifyItemChanged, and the
     * store is then refreshed once.
     */
    private void updateFollowRelation(long targetUserId, int followRelation) {
        List<FeedDataModel> feedDataModelList = feedAdapter.getData();
        for (int i = 0; i < feedDataModelList.size(); i++) {
            FeedDataModel feedDataModel = feedDataModelList.get(i);
            if (feedDataModel instanceof ItemFeedHeaderModel) {
                ItemFeedHeaderModel headerModel = (ItemFeedHeaderModel) feedDataModel;
                if (headerModel.getItemFeedData().getUserId() == targetUserId) {
                    headerModel.getItemFeedData().setFollowRelation(followRelation);
                    feedAdapter.notifyItemChanged(i);
                }
            }
        }
        FollowRelationStore.refreshRelation(targetUserId, followRelation);
    }

    public void onEventMainThread(VideoStateDetailFinishAnimEvent videoStateDetailFinishAnimEvent) {
        // Detail-finish animation events are ignored until the playback manager exists. The
        // manager also receives the list's layout manager.
        if (videoPlayHelper != null)
            videoPlayHelper.onEventMainThread(videoStateDetailFinishAnimEvent, recyclerViewFeedDetail.getLayoutManager());
    }

    public void onEventMainThread(FeedVideoPraiseEvent event) {
        // The praised item's position from the event is passed straight to dispatchScrollState.
        if (videoPlayHelper != null)
            videoPlayHelper.dispatchScrollState(event.getPosition());
    }

    public void onEventMainThread(CollectionBuilderEvent collectionBuilderEvent) {
        if (collectionHelper != null) {
            collectionHelper.onEventMainThread(collectionBuilderEvent);
        }
    }

    /**
     * Builds the scroll helper from the list's linear layout manager, its inner RecyclerView and
     * the adapter. It then hands that helper and this fragment to the playback manager, and calls
     * QQWMultiVideoManager.clearAllVideo before any item in this list can play.
     */
    private void initVideoHelper() {
        scrollHelper = FeedVideoScrollHelper.builder()
                .layoutManager((LinearLayoutManager) (recyclerViewFeedDetail.getLayoutManager()))
                .recyclerView(recyclerViewFeedDetail.getRecyclerView())
                .adapter(feedAdapter)
                .build();
        videoPlayHelper = FragmentPlaybackManager.newInstance();
        videoPlayHelper.setFragment(this);
        videoPlayHelper.setScrollHelper(scrollHelper);
        QQWMultiVideoManager.clearAllVideo();
    }

    private void initKeyboardHelper() {
        // The keyboard helper is created for page type PAGE_OTHER and becomes the adapter's feed
        // status callback, so item status changes reach it.
        keyboardHelper = new CommentInputHelper(this, customTitleBarItem, PageUserActionStatisticsData.PageType.PAGE_OTHER
                , feedAdapter, recyclerViewFeedDetail.getRecyclerView(), (LinearLayoutManager) recyclerViewFeedDetail.getLayoutManager(), keyboardWithEmojiPanelLayout,
                viewShortcutEmoji);
        feedAdapter.setFeedStatusCallback(keyboardHelper);
    }

    private RecyclerView.OnScrollListener createScrollListener() {
        // Requires initVideoHelper to have run first, since scrollHelper is null before that.
        return scrollHelper.createScrollListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes reach the adapter only while the scroll helper is not paused.
        if (!scrollHelper.isPaused()) {
            if (feedAdapter != null)
                feedAdapter.dispatchConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean isFinishBlocked() {
        // Returns false when the adapter was never created. Otherwise it returns whether the
        // adapter has a ready card.
        return feedAdapter != null ? feedAdapter.hasReadyCard() : false;
    }
}
