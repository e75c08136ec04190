/*
 * Shows a scrolling list of video feeds for one channel, where each feed becomes a fixed group of
 * adapter rows and playback follows the scroll position. Data is first read from the channel's
 * recommend cache in onActivityCreated and otherwise comes from loadData, and the refreshFeedData
 * and appendFeedData callbacks expand feeds into rows through appendFeedModels. initData wires up
 * the adapter, scroll helper, playback manager, exposure tracker, zoom helper and keyboard helper,
 * and later callbacks assume they exist. Scroll events are passed to the scroll helper, the
 * keyboard helper and exposure statistics, while EventBus events are forwarded to the matching
 * helper.
 */
package com.lorrofen.flow.video.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.lorrofen.flow.commonui.zoom.PinchZoomHelper;
import com.lorrofen.flow.commonui.image.type.OfflineType;
import com.lorrofen.flow.commonui.recyclerview.FlowLinearLayoutManager;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.event.CollectionBuilderEvent;
import com.lorrofen.flow.data.event.FeedVideoPraiseEvent;
import com.lorrofen.flow.data.event.FollowRelationEvent;
import com.lorrofen.flow.data.event.RemoveRecommendUserEvent;
import com.lorrofen.flow.data.event.VideoStateDetailFinishAnimEvent;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.data.model.statistics.FromPage;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.room.recommend.RecommendCacheManager;
import com.lorrofen.flow.data.room.recommend.entity.FeedRoomEntity;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.helper.CollectionDialogHelper;
import com.lorrofen.flow.main.helper.CommentInputHelper;
import com.lorrofen.flow.main.helper.FollowMoreUserHelper;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedDividerModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedFooterModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedHeaderModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedOutSideCommentModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedTimestampModel;
import com.lorrofen.flow.listener.AdapterFeedRemover;
import com.lorrofen.flow.statistics.FeedExposureTracker;
import com.lorrofen.flow.statistics.StatisticBean;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.video.helper.FeedVideoScrollHelper;
import com.lorrofen.flow.video.helper.FragmentPlaybackManager;
import com.lorrofen.flow.video.mvp.model.ItemFeedVideoContentModel;
import com.lorrofen.flow.video.widget.FlowFeedVideoPlayer;
import com.lorrofen.flow.widget.keyboard.KeyboardWithEmojiPanelLayout;
import com.daltanex.videoplayer.QQWMultiVideoManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 滑动播放视频列表
 */

public class FeedVideoListFragment extends FeedVideoPlayerFragment {

    @Bind(R.id.recyclerView)
    PullRecyclerView pullRecyclerView;
    @Bind(R.id.text_feed_video_empty)
    TextView textFeedVideoEmpty;
    /**
     * Built in initData from layoutManager, the inner RecyclerView and feedAdapter, and shared
     * with videoPlayHelper and followMoreUserHelper's refresh callback.
     */
    FeedVideoScrollHelper scrollHelper;
    /**
     * Created by scrollHelper but not registered directly. The wrapper listener added in
     * initRecyclerView forwards to it and reads this field at callback time, so the field only has
     * to be set before the first scroll.
     */
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Exposure tracker over exposureData. It is handed to every video content row and supplies the
     * exposure id passed to the comment page.
     */
    FeedExposureTracker statisticsHelper;
    /**
     * Receives touches through interceptTouch. Its enable flag is read from the app config when
     * initData runs.
     */
    PinchZoomHelper zoomHelper;

    /**
     * Created last in initData, after the adapter and recycler view it wraps. The scroll listener
     * and interceptTouch call it without a null check.
     */
    private CommentInputHelper keyboardHelper;
    @Bind(R.id.view_shortcut_emoji)
    CommentEmojiView viewShortcutEmoji;
    @Bind(R.id.keyboardWithEmojiPanelLayout)
    KeyboardWithEmojiPanelLayout keyboardWithEmojiPanelLayout;

    FeedDetailListAdapter feedAdapter;
    private FlowLinearLayoutManager layoutManager;

    CollectionDialogHelper collectionEventHelper;
    private FollowMoreUserHelper followMoreUserHelper;
    /**
     * True between onPause and onResume. While it is set, onConfigurationChanged skips the
     * adapter.
     */
    private boolean paused;

    /**
     * Unregisters from the default EventBus so the onEventMainThread handlers stop, then pauses
     * and clears every player in QQWMultiVideoManager and flushes pending exposures.
     * statisticsHelper is null until initData has run, hence the guard.
     */
    public void release() {
        EventBus.getDefault().unregister(this);
        QQWMultiVideoManager.onPauseAll();
        QQWMultiVideoManager.clearAllVideo();

        if (statisticsHelper != null) {
            statisticsHelper.flushExposures();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cached feeds for channelId are tried first. If the cache holds nothing, or
        // filterVodFeeds finds no video feed in it, the first page is requested with
        // loadData(true, pageIndex). Otherwise the cached video feeds go straight to
        // handleFeedData.
        RecommendCacheManager.getInstance().loadFeeds(channelId, roomEntities -> {
            if (CollectionUtils.isEmpty(roomEntities)) {
                loadData(true, pageIndex);
            } else {
                List<ItemFeedDataEntity> videoFeeds = filterVodFeeds(roomEntities);
                if (CollectionUtils.isEmpty(videoFeeds)) {
                    loadData(true, pageIndex);
                } else {
                    handleFeedData(videoFeeds);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        this.paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.paused = true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_video_feed_list;
    }

    @Override
    protected void initData(View parentView, Bundle savedInstanceState) {
        super.initData(parentView, savedInstanceState);
        // Views must be bound before initRecyclerView touches pullRecyclerView. initRecyclerView
        // must run before the scroll helper is built, because it creates layoutManager and
        // feedAdapter.
        ButterKnife.bind(this, parentView);
        collectionEventHelper = CollectionDialogHelper.create();
        statisticsHelper = new FeedExposureTracker(exposureData);
        zoomHelper = new PinchZoomHelper(getActivity(), FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig().isZoomViewEnable());
        initRecyclerView();
        scrollHelper = FeedVideoScrollHelper.builder()
                .layoutManager(layoutManager)
                .recyclerView(pullRecyclerView.getRecyclerView())
                .adapter(feedAdapter)
                .build();
        scrollListener = scrollHelper.createScrollListener();
        // onScrolled uses videoPlayHelper without a null check, so it has to be assigned here
        // before scrolling starts.
        videoPlayHelper = FragmentPlaybackManager.newInstance();
        videoPlayHelper.setFragment(this);
        videoPlayHelper.setScrollHelper(scrollHelper);
        followMoreUserHelper = new FollowMoreUserHelper(feedAdapter, FollowMoreUserHelper.FollowRecommendUserPageType.PAGE_RECOMMEND_DETAIL);
        // After followMoreUserHelper refreshes its rows, the visible videos are checked again,
        // because row changes can alter which videos are on screen.
        followMoreUserHelper.setRefreshCallback(ignored -> scrollHelper.checkVisibleVideos());
        feedAdapter.setHeaderActionListener(followMoreUserHelper);
        feedAdapter.setFeedIdAction(feedId -> collectionEventHelper.show(getActivity(), feedId));

        // Must follow initRecyclerView, since the keyboard helper takes the adapter, the inner
        // RecyclerView and its layout manager.
        initKeyboardHelper();
    }

    @Override
    protected void locateFeedItem(String feedId) {
        List<FeedDataModel> models = feedAdapter.getData();
        if (ObjectUtils.isEmpty(models))
            return;
        // The search runs from the last row back, so if several header rows share feedId, the
        // lowest one wins. keyboardHelper is then given an idle scroll state directly, so it
        // reacts as it would after a finished user scroll.
        int countIndex = models.size() - 1;
        for (int i = countIndex; i >= 0; --i) {
            FeedDataModel model = models.get(i);
            if (model instanceof ItemFeedHeaderModel) {
                if (feedId.equals(((ItemFeedHeaderModel) model).getItemFeedData().getFeedId())) {
                    layoutManager.scrollToPositionWithOffset(i, ViewUtils.dpToPxFromApp(10f));
                    keyboardHelper.handleScrollState(RecyclerView.SCROLL_STATE_IDLE);
                    break;
                }
            }
        }
        // Runs whether or not a matching header was found, loading pageIndex without the refresh
        // flag.
        loadData(false, pageIndex);
    }

    public void onEventMainThread(FeedVideoPraiseEvent event) {
        if (videoPlayHelper != null) {
            // The row position carried by the praise event is handed to the playback manager as a
            // scroll-state update.
            videoPlayHelper.dispatchScrollState(event.getPosition());
        }
    }

    public void onEventMainThread(CollectionBuilderEvent event) {
        if (collectionEventHelper != null) {
            collectionEventHelper.onEventMainThread(event);
        }
    }

    public boolean interceptTouch(MotionEvent event, boolean willHandle) {
        keyboardHelper.handleTouchEvent(event);
        // Every touch is first shown to keyboardHelper, and zoomHelper decides the result. A load
        // in progress on pullRecyclerView is passed to it the same way as willHandle being true.
        return zoomHelper.handleTouchEvent(event, willHandle || pullRecyclerView.isLoading());
    }


    private void initRecyclerView() {
        pullRecyclerView.setRefreshing(false);
        pullRecyclerView.setOnRefreshListener(this);
        pullRecyclerView.setPaddingBottom(15);
        layoutManager = new FlowLinearLayoutManager(activity);
        feedAdapter = new FeedDetailListAdapter(getActivity());
        pullRecyclerView.setLayoutManager(layoutManager);
        feedAdapter.setData(new ArrayList<FeedDataModel>());
        // With no item animator, the range inserts and full refreshes from appendFeedModels and
        // refreshFeedData apply without change animations.
        pullRecyclerView.getRecyclerView().setItemAnimator(null);
        pullRecyclerView.setLoadMoreEnabled(true, true);
        pullRecyclerView.setAdapter(feedAdapter);
        pullRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Order inside the wrapper: the playback scroll listener first, then the keyboard
                // helper. Only when the list settles are exposure statistics updated for the rows
                // between the first and last visible positions.
                scrollListener.onScrollStateChanged(recyclerView, newState);
                keyboardHelper.handleScrollState(newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int first = layoutManager.findFirstVisibleItemPosition();
                    int last = layoutManager.findLastVisibleItemPosition();
                    statisticsHelper.updateOutsideItem(feedAdapter.getData(), first, last);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // While videoPlayHelper is transitioning a player to detail, scroll callbacks are
                // withheld from the scroll helper. Exposure tracking still receives every dy.
                if (!videoPlayHelper.isTransitioning()) {
                    scrollListener.onScrolled(recyclerView, dx, dy);
                }
                statisticsHelper.onScrollExposureWithOffset(recyclerView, feedAdapter, dy, FromPage.RECOMMEND_IN_VIDEO, channelId);
            }
        });
        pullRecyclerView.setLoadMoreListener(this);
        // Reload requests pageIndex again without the refresh flag.
        pullRecyclerView.setReloadListener(() -> loadData(false, pageIndex));
        // Both comment callbacks work out whether the feed's author is the current user and get
        // the feed's exposure id, then open the comment page as a VIDEO page for this channel. The
        // second callback also passes the comment id.
        feedAdapter.setVideoListener((feedData, showKeyboard, pageType) -> {
            boolean isSelf = ProfileHelper.isCurrentUser(feedData.getUserId());
            String statisticsInfo = statisticsHelper.getExposureEid(feedData.getFeedId());
            CommentPageActivity.start(this, feedData, showKeyboard, FeedPageType.VIDEO, isSelf, false, statisticsInfo, channelId);
        });
        feedAdapter.setFeedActionCallback((feedData, commentId, showKeyboard, pageType) -> {
            boolean isSelf = ProfileHelper.isCurrentUser(feedData.getUserId());
            String statisticsInfo = statisticsHelper.getExposureEid(feedData.getFeedId());
            CommentPageActivity.startWithCommentId(this, commentId, feedData, showKeyboard, FeedPageType.VIDEO, isSelf, false, statisticsInfo, channelId);
        });
        feedAdapter.setFeedIdCallback((feedId, flag) -> feedAdapter.updateFeedPrivacy(feedId, flag));
        feedAdapter.setViewClickCallback(view -> {
            // A clicked player is told not to release its surface, and the clicked view is
            // excluded from pinch zoom.
            if (view instanceof FlowFeedVideoPlayer) {
                ((FlowFeedVideoPlayer) view).setNeedReleaseSurface(false);
            }
            zoomHelper.setExcludedView(view);
        });
        feedAdapter.setFeedListener(new AdapterFeedRemover(feedAdapter));
        feedAdapter.setHeaderListener((position, duration) -> {
            // progress updates are ignored in this list
        });
        // setCurrentPlayer casts the view to FlowFeedVideoPlayer, so this callback must only be
        // given player views.
        feedAdapter.setViewLongClickCallback(view -> setCurrentPlayer(view));
    }

    private void initKeyboardHelper() {
        keyboardHelper = new CommentInputHelper(this, getTitleBar(), PageUserActionStatisticsData.PageType.PAGE_OTHER,
                feedAdapter, pullRecyclerView.getRecyclerView(), (LinearLayoutManager) pullRecyclerView.getLayoutManager(),
                keyboardWithEmojiPanelLayout, viewShortcutEmoji);
        feedAdapter.setFeedStatusCallback(keyboardHelper);
    }

    public void onEventMainThread(FollowRelationEvent event) {
        // Updates the follow state in the adapter rows, then lets followMoreUserHelper mark the
        // target user as followed. Events that arrive before initData are dropped by the
        // feedAdapter check.
        if (event != null && feedAdapter != null) {
            FeedStatsHelper.updateFollowRelation(event, feedAdapter);
            followMoreUserHelper.notifyFollowed(event.getTargetUserId());
        }
    }

    public void onEventMainThread(RemoveRecommendUserEvent event) {
        // Relies on initData having created followMoreUserHelper, as there is no null check here.
        followMoreUserHelper.notifyUnfollowed(event.getTargetUserId());
    }

    @Override
    protected void onLoadError() {
        // Stops the refresh indicator and finishes the pull state. Only when the adapter has no
        // rows does it fall back to loadCachedOrShowEmpty.
        pullRecyclerView.setRefreshing(false);
        pullRecyclerView.refreshData(true);
        if (feedAdapter == null || !ObjectUtils.isNotEmpty(feedAdapter.getData())) {
            loadCachedOrShowEmpty();
        }
    }

    /**
     * A refresh replaces the list. Old rows are cleared and notified before the new ones are
     * appended, so the range insert in appendFeedModels starts at 0.
     */
    @Override
    protected void refreshFeedData(List<ItemFeedDataEntity> feedList) {
        textFeedVideoEmpty.setVisibility(View.GONE);
        pullRecyclerView.setRefreshing(false);
        // data is the adapter's live list, so once appendFeedModels fills it, the check below sees
        // the new rows.
        List<FeedDataModel> data = feedAdapter.getData();
        if (ObjectUtils.isNotEmpty(data)) {
            data.clear();
            feedAdapter.notifyDataSetChanged();
        }
        appendFeedModels(feedList);
        if (ObjectUtils.isNotEmpty(data)) {
            // Visible videos are only checked for playback once rows exist.
            scrollHelper.checkVisibleVideos();
        }
        // An empty refresh on an empty list falls back to cached video feeds or the empty text.
        if (ObjectUtils.isEmpty(feedList) && ObjectUtils.isEmpty(feedAdapter.getData())) {
            loadCachedOrShowEmpty();
        }
    }

    @Override
    protected void appendFeedData(List<ItemFeedDataEntity> feedList) {
        pullRecyclerView.refreshData(true);
        // An empty page turns load more off, and any non-empty page keeps it on.
        pullRecyclerView.setLoadMoreEnabled(ObjectUtils.isNotEmpty(feedList), true);
        appendFeedModels(feedList);
    }

    /**
     * Used when a load fails or a refresh returns nothing. Cached video feeds are appended as rows
     * and the visible videos are checked. With no cache, the empty text is shown only if the
     * adapter still has no rows, and is hidden otherwise.
     */
    private void loadCachedOrShowEmpty() {
        List<ItemFeedDataEntity> cachedFeeds = getFeedVideoList();
        if (ObjectUtils.isNotEmpty(cachedFeeds)) {
            appendFeedModels(cachedFeeds);
            if (ObjectUtils.isNotEmpty(feedAdapter.getData())) {
                scrollHelper.checkVisibleVideos();
            }
        } else {
            textFeedVideoEmpty.setVisibility(ObjectUtils.isEmpty(feedAdapter.getData()) ? View.VISIBLE : View.GONE);
        }
    }

    private void appendFeedModels(List<ItemFeedDataEntity> feedList) {
        // Each feed becomes seven rows: header, video content, dpToPxFromApp(8f) divider, footer,
        // outside comment, timestamp and closing divider. A dpToPxFromApp(16f) divider is put in
        // front only while the list is empty. Example: two feeds into an empty list give 1 + 2 × 7
        // = 15 rows and notifyItemRangeInserted(0, 15), and one more feed then gives
        // notifyItemRangeInserted(15, 7). An empty feedList returns before any notify.
        if (ObjectUtils.isEmpty(feedList)) {
            return;
        }
        List<FeedDataModel> data = feedAdapter.getData();
        int startSize = data.size();
        for (ItemFeedDataEntity feedDataEntity : feedList) {
            if (ObjectUtils.isEmpty(data)) {
                data.add(new ItemFeedDividerModel(ViewUtils.dpToPxFromApp(16f), feedDataEntity.getFeedId()));
            }
            ItemFeedHeaderModel headerModel = new ItemFeedHeaderModel(feedDataEntity, false, OfflineType.FOLLOW, FeedPageType.VIDEO);
            headerModel.setStatisticBean(StatisticBean.builder().sourceType(40).build());
            data.add(headerModel);
            data.add(buildVideoContentModel(feedDataEntity));
            data.add(new ItemFeedDividerModel(ViewUtils.dpToPxFromApp(8f), feedDataEntity.getFeedId()));
            data.add(new ItemFeedFooterModel(feedDataEntity, FeedPageType.VIDEO, false));
            data.add(new ItemFeedOutSideCommentModel(feedDataEntity, FeedPageType.VIDEO, false));
            data.add(new ItemFeedTimestampModel(feedDataEntity, false));

            // The closing divider uses 21f instead of 16f when the feed has text content, a
            // non-empty follow-user list or a non-empty comment list.
            boolean hasExtra = !TextUtils.isEmpty(feedDataEntity.getContent())
                    || (feedDataEntity.getFeedFollowUserInfo() != null && !CollectionUtils.isEmpty(feedDataEntity.getFeedFollowUserInfo().getList()))
                    || (feedDataEntity.getComments() != null && !CollectionUtils.isEmpty(feedDataEntity.getComments().getList()));
            data.add(new ItemFeedDividerModel(ViewUtils.dpToPxFromApp(hasExtra ? 21f : 16f), feedDataEntity.getFeedId()));
        }
        // startSize is taken before the loop, so the notified range covers exactly the rows added
        // here, including the leading divider.
        feedAdapter.notifyItemRangeInserted(startSize, data.size() - startSize);
    }

    @NonNull
    private ItemFeedVideoContentModel buildVideoContentModel(ItemFeedDataEntity feedDataEntity) {
        ItemFeedVideoContentModel model = new ItemFeedVideoContentModel(FeedPageType.VIDEO, feedDataEntity);
        // Each video row shares the fragment's exposure tracker.
        model.setStatisticsHelper(statisticsHelper);
        return model;
    }

    @Override
    protected void showLoading() {
        pullRecyclerView.setRefreshing(true);
    }

    public void onEventMainThread(VideoStateDetailFinishAnimEvent event) {
        if (videoPlayHelper != null) {
            videoPlayHelper.onEventMainThread(event, layoutManager);
        }
    }

    private void setCurrentPlayer(View v) {
        if (videoPlayHelper != null) {
            // Casts without checking the type. It is reached only through the long-click callback.
            videoPlayHelper.transitionToDetail((FlowFeedVideoPlayer) v);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 with result code 200 syncs comments from the returned intent into the
        // adapter. Request 383 with RESULT_OK hands the intent to keyboardHelper.
        if (requestCode == 1001 && resultCode == 200) {
            FeedStatsHelper.syncCommentsFromIntent(data, feedAdapter);
        }

        if (requestCode == 383 && resultCode == Activity.RESULT_OK) {
            keyboardHelper.handleRichIntent(data);
        }
    }

    /**
     * Flattens every group of every cached entity, keeping feeds with a non-null getFeedVod, and
     * only from groups flagged isHasVodFeed. A group with no feeds stops the scan and returns
     * null, dropping anything collected. Example: an entity with a flagged group of three feeds,
     * two of which have a VOD part, plus an unflagged group, yields those two feeds.
     */
    final List<ItemFeedDataEntity> filterVodFeeds(List<FeedRoomEntity> roomEntities) {
        List<ItemFeedDataEntity> hlsFeeds = new ArrayList<>();

        for (FeedRoomEntity roomEntity : roomEntities) {
            for (RecChannelFeedResponse.FeedData feedData : CollectionUtils.nullToEmpty(roomEntity.getFeedDataList())) {
                if (CollectionUtils.isEmpty(feedData.getFeeds())) {
                    return null;
                }
                if (feedData.isHasVodFeed()) {
                    for (ItemFeedDataEntity feed : feedData.getFeeds()) {
                        if (feed.getFeedVod() != null) {
                            hlsFeeds.add(feed);
                        }
                    }
                }
            }
        }
        return hlsFeeds;
    }

    @Override
    public boolean isFinishBlocked() {
        // Blocked while the adapter reports a ready card. Before the adapter exists, the parent
        // decides.
        return feedAdapter != null ? feedAdapter.hasReadyCard() : super.isFinishBlocked();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded only while resumed and once the adapter exists.
        if (!paused && feedAdapter != null) {
            feedAdapter.dispatchConfigurationChanged(newConfig);
        }
    }
}
