/*
 * Shows a two-column staggered grid of feed detail cards that starts from one feed passed in the
 * host activity's intent and keeps loading recommended feeds below it. initView reads the intent
 * extras first, then builds the adapter, the video helpers, the comment helper and finally the
 * listeners. Later steps take objects built by earlier ones, so this order has to stay. Scrolling
 * drives video playback, comment-input state and exposure statistics. EventBus handlers keep
 * follow relations, collection state and playback in step with other screens, and releaseResources
 * undoes the registration and flushes pending exposures.
 */
package com.lorrofen.flow.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dreamtobe.kpswitch.widget.KPSwitchRootRelativeLayout;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.collect.type.CollectCategoryType;
import com.lorrofen.flow.comment.activity.CommentPageActivity;
import com.lorrofen.flow.comment.mvp.view.CommentEmojiView;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.zoom.PinchZoomHelper;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.image.type.OfflineType;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.CustomTitleBarItem;
import com.lorrofen.flow.commonui.widget.TipTextView;
import com.lorrofen.flow.data.event.AddAudioVolumeEvent;
import com.lorrofen.flow.data.event.CollectionBuilderEvent;
import com.lorrofen.flow.data.event.FeedVideoPraiseEvent;
import com.lorrofen.flow.data.event.FollowRelationEvent;
import com.lorrofen.flow.data.event.OperationCollectionEvent;
import com.lorrofen.flow.data.event.RemoveRecommendUserEvent;
import com.lorrofen.flow.data.event.VideoStateDetailFinishAnimEvent;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;
import com.lorrofen.flow.data.model.statistics.FeedExposureStatisticsData;
import com.lorrofen.flow.data.model.statistics.FromPage;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.data.model.type.FeedListType;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.room.refresh.FollowRelationStore;
import com.lorrofen.flow.listener.FeedRemovalListener;
import com.lorrofen.flow.main.activity.FeedDetailListPageActivity;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.helper.CollectionDialogHelper;
import com.lorrofen.flow.main.helper.CommentInputHelper;
import com.lorrofen.flow.main.helper.DoubleClickGuideHelper;
import com.lorrofen.flow.main.helper.FollowMoreUserHelper;
import com.lorrofen.flow.main.helper.RecommendFeedHelper;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedHeaderModel;
import com.lorrofen.flow.main.mvp.view.ItemFeedRelationLineView;
import com.lorrofen.flow.main.mvp.view.ItemRecommendStaggeredView;
import com.lorrofen.flow.mediaplayer.MusicServiceHelper;
import com.lorrofen.flow.share.FeedShareHelper;
import com.lorrofen.flow.share.FeedVideoShare;
import com.lorrofen.flow.share.ShareController;
import com.lorrofen.flow.statistics.FeedExposureTracker;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.statistics.StatisticBean;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.ActivityUtils;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.lorrofen.flow.video.helper.FeedVideoScrollHelper;
import com.lorrofen.flow.video.helper.FragmentPlaybackManager;
import com.lorrofen.flow.video.widget.FlowFeedVideoPlayer;
import com.lorrofen.flow.widget.LikeTipLayout;
import com.lorrofen.flow.widget.keyboard.KeyboardWithEmojiPanelLayout;
import com.daltanex.videoplayer.QQWMultiVideoManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

//瀑布流的详情页
public class FeedDetailStaggerPageFragment extends BaseFragment {

    /**
     * Bound by ButterKnife in initView and handed, with the shortcut emoji view, to
     * CommentInputHelper; these views are usable only after bind has run.
     */
    @Bind(R.id.keyboardWithEmojiPanelLayout)
    KeyboardWithEmojiPanelLayout keyboardWithEmojiPanelLayout;

    @Bind(R.id.view_shortcut_emoji)
    CommentEmojiView viewShortcutEmoji;

    @Bind(R.id.recyclerView_feed_detail)
    PullRecyclerView recyclerViewFeedDetail;

    /**
     * Root layout handed to RecommendFeedHelper; the field has the same simple name as its type,
     * so in expressions inside this class the bare name means the field.
     */
    @Bind(R.id.kps_root_relative_layout)
    KPSwitchRootRelativeLayout KPSwitchRootRelativeLayout;
    @Bind(R.id.text_double_click_guide)
    TipTextView tipTextView;
    @Bind(R.id.layout_progress_bar)
    FrameLayout layoutProgressBar;
    @Bind(R.id.layout_like_tip)
    LikeTipLayout likeTipLayout;
    @Bind(R.id.textEmptyTip)
    TextView textEmptyTip;

    /**
     * Created in initRecyclerView and shared by nearly every helper; it is null before initView,
     * which is why onResume, onConfigurationChanged and isFinishBlocked check it first.
     */
    FeedDetailListAdapter adapter;

    @Bind(R.id.customTitleBarItem)
    CustomTitleBarItem customTitleBarItem;

    /**
     * Built in initCommentHelper; it is also the adapter's feed status callback and receives every
     * scroll state change and touch event.
     */
    CommentInputHelper commentInputHelper;
    private FollowMoreUserHelper followMoreUserHelper;
    private DoubleClickGuideHelper tipHelper;
    /**
     * Built in initVideoHelpers; it supplies the base scroll listener and re-checks visible videos
     * after the first load and after follow-more refreshes.
     */
    FeedVideoScrollHelper scrollHelper;
    FragmentPlaybackManager playbackManager;
    /**
     * Built from the outside exposure extra in initIntentData, even when that extra is absent; it
     * supplies per-feed exposure ids and channel ids to the comment and share flows.
     */
    FeedExposureTracker exposureTracker;
    CollectionDialogHelper collectionDialogHelper;

    /**
     * Loads the starting feed and further recommended feeds, and owns the collect and share
     * buttons together with the collected flag they show.
     */
    RecommendFeedHelper detailHelper;
    /**
     * Fully qualified because the simple name FeedExposureTracker already refers to the statistics
     * class imported above.
     */
    private com.lorrofen.flow.main.helper.FeedExposureTracker exposureHelper;
    PinchZoomHelper pinchZoomHelper;
    /**
     * Falls back to -1 when the intent carries no channel id.
     */
    int channelId;
    private RecChannelsResponse.Channel channel;
    private ItemFeedDataEntity feedEntity;
    private StatisticBean sourceType; //埋点

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed_detail_list_page;
    }

    /**
     * Everything here depends on the activity's intent, so the fragment must be attached to an
     * activity that carries the expected extras.
     */
    @Override
    protected void initView(View contentView,Bundle savedInstanceState) {
        ButterKnife.bind(this, contentView);
        // Stays registered until releaseResources; the onEventMainThread methods below are the
        // handlers this registration enables.
        EventBus.getDefault().register(this);
        collectionDialogHelper = CollectionDialogHelper.create();
        pinchZoomHelper = new PinchZoomHelper(getActivity(), FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig().isZoomViewEnable());
        customTitleBarItem.getLeftIcon().setOnClickListener(view -> ActivityUtils.finishActivity(getActivity()));
        // Must run first: feedEntity, channelId, channel, sourceType and exposureTracker are all
        // passed into helpers built by the later calls.
        initIntentData();
        initRecyclerView();
        // May be null when the extra is missing; getPageType then yields PAGE_OTHER, and
        // initVideoHelpers clears all videos because null is not RECOMMEND.
        FeedDetailListPageActivity.FromPageType fromPageType = (FeedDetailListPageActivity.FromPageType) getActivity().getIntent().getSerializableExtra("key_from_page_type");
        // Has to come before initListeners, whose createScrollListener call dereferences
        // scrollHelper straight away.
        initVideoHelpers(fromPageType);
        initCommentHelper(fromPageType);
        initListeners(fromPageType);
    }

    private void initListeners(FeedDetailListPageActivity.FromPageType fromPageType) {
        // Uses the adapter and scrollHelper built earlier in initView, so it can only run after
        // initRecyclerView and initVideoHelpers.
        tipHelper = new DoubleClickGuideHelper(adapter);
        followMoreUserHelper = new FollowMoreUserHelper(adapter, getFollowPageType(fromPageType));
        // After the follow-more helper refreshes items, the video visibility check is run again.
        followMoreUserHelper.setRefreshCallback(v -> scrollHelper.checkVisibleVideos());
        adapter.setFeedListener(new FeedRemovalListener.AdapterFeedRemover(adapter));
        adapter.setHeaderListener((userId, followRelation) -> updateFollowRelation(userId, followRelation));
        // Opens the comment page for a feed; isSelf is true when the feed's author is the current
        // user, and the exposure id is looked up by feed id.
        adapter.setVideoListener((itemFeedData, showInput, pageType) -> {
            boolean isSelf = ProfileHelper.isCurrentUser(itemFeedData.getUserId());
            String feedId = itemFeedData.getFeedId();
            CommentPageActivity.start(this, itemFeedData, showInput, pageType, isSelf, false, exposureTracker.getExposureEid(feedId), channelId);
        });
        // Same as the video listener, but the comment page opens with the given text prefilled.
        adapter.setFeedActionCallback((itemFeedData, text, showInput, pageType) -> {
            boolean isSelf = ProfileHelper.isCurrentUser(itemFeedData.getUserId());
            String exposureEid = exposureTracker.getExposureEid(itemFeedData.getFeedId());
            CommentPageActivity.startWithText(this, text, itemFeedData, showInput, pageType, isSelf, false, exposureEid, channelId);
        });
        adapter.setFeedIdCallback((feedId, state) -> adapter.updateFeedPrivacy(feedId, state));
        adapter.setHeaderActionListener(followMoreUserHelper);
        // Casts without a check, so the adapter must only pass FlowFeedVideoPlayer views to this
        // callback.
        adapter.setViewClickCallback(view -> playbackManager.transitionToDetail((FlowFeedVideoPlayer) view));

        detailHelper = new RecommendFeedHelper(KPSwitchRootRelativeLayout, recyclerViewFeedDetail, customTitleBarItem, adapter,
                sourceType, exposureTracker, channelId, channel);
        // When the starting feed is placed, the list jumps to its position, visible videos are
        // re-checked, and the comment helper is told scrolling is idle, because scrollToPosition
        // does not go through the scroll listener added below.
        detailHelper.loadFeed(feedEntity, position -> {
            recyclerViewFeedDetail.scrollToPosition(position);
            scrollHelper.checkVisibleVideos();
            commentInputHelper.handleScrollState(RecyclerView.SCROLL_STATE_IDLE);
        });
        exposureHelper = new com.lorrofen.flow.main.helper.FeedExposureTracker(channel);
        // Load-more and reload both fetch more recommended feeds; pull-to-refresh is switched off
        // in initRecyclerView.
        recyclerViewFeedDetail.setLoadMoreListener(() -> detailHelper.loadRecommendFeeds());
        recyclerViewFeedDetail.setReloadListener(() -> detailHelper.loadRecommendFeeds());
        // The base listener is not added directly; the wrapper below forwards to it so that its
        // onScrolled can be skipped during a playback transition.
        RecyclerView.OnScrollListener defaultListener = createScrollListener();
        recyclerViewFeedDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                defaultListener.onScrollStateChanged(recyclerView, newState);
                commentInputHelper.handleScrollState(newState);
                // Exposure work runs only once scrolling stops: the first visible position is
                // reported as shown, outside-item exposure is updated for the first-to-last range,
                // and on-screen items are tracked.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Any exception from the exposure reporting is printed and swallowed, so it
                    // never escapes the scroll callback.
                    try {
                        // Element 0 is the first visible adapter position and element 1 the last.
                        int[] firstLastVisibleItemPosition = RecyclerViewUtils.getVisiblePositionRange(recyclerViewFeedDetail.getRecyclerView());
                        detailHelper.reportFeedShow(firstLastVisibleItemPosition[0]);
                        exposureTracker.updateOutsideItem(adapter.getData(), firstLastVisibleItemPosition[0], firstLastVisibleItemPosition[1]);
                        exposureHelper.trackExposure(recyclerViewFeedDetail.getRecyclerView(), exposureTracker, adapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scroll-offset exposure runs on every scroll event, tagged as the picture
                // recommend page with this channel.
                exposureTracker.onScrollExposureWithOffset(recyclerView, adapter, dy, FromPage.RECOMMEND_IN_PIC, channelId);
                // While a card is turning into the detail player, the base video scroll handling
                // is held back.
                if (!playbackManager.isTransitioning()) {
                    defaultListener.onScrolled(recyclerView, dx, dy);
                }
                tipHelper.showDoubleClickLikeGuide(recyclerView, tipTextView, dy);
                detailHelper.onScrolled(dy);
            }
        });
        // On long press, a video player is told to keep its surface, and the pressed view is
        // excluded from pinch zoom.
        adapter.setViewLongClickCallback(view -> {
            if (view instanceof FlowFeedVideoPlayer) {
                ((FlowFeedVideoPlayer) view).setNeedReleaseSurface(false);
            }
            pinchZoomHelper.setExcludedView(view);
        });
        // Cards are enabled once a zoom target is selected and disabled again on zoom out; zoom in
        // needs no action.
        pinchZoomHelper.addListener(new PinchZoomHelper.ZoomListener() {
            @Override
            public void onZoomIn(View view) {
            }

            @Override
            public void onZoomSelected(View view) {
                adapter.dispatchCardEnabled(true);
            }

            @Override
            public void onZoomOut(View view) {
                adapter.dispatchCardEnabled(false);
            }
        });

        adapter.setFeedIdAction(feedId -> collectionDialogHelper.show(getActivity(), feedId));

        // Throttled so rapid taps do not send repeated requests. An uncollected feed is collected
        // into favorites as a one-element list and then marked collected; an already collected
        // feed opens the collection dialog instead.
        FeedViewUtils.setThrottledClickListener(detailHelper.getCollectButton(), v -> {
            if (!detailHelper.isCollected()) {
                UserUtils.collectFeed(CollectCategoryType.COLLECT_FAVORITES.getId(), null, CollectionUtils.singletonList(detailHelper.getFeedId2()), isSuccess -> {
                    detailHelper.setCollected(true);
                    detailHelper.refreshCollectState();
                });
            } else {
                collectionDialogHelper.show(getActivity(), detailHelper.getFeedId2());
            }
        });
        // Any result from the collection dialog marks the feed as not collected and redraws the
        // collect button.
        collectionDialogHelper.setCallback((isSuccess, message) -> {
            detailHelper.setCollected(false);
            detailHelper.refreshCollectState();
        });
        FeedViewUtils.setThrottledClickListener(detailHelper.getShareButton(), v-> shareFeed());
    }

    /**
     * Shares the feed held by detailHelper. It does nothing once the activity is gone or
     * finishing, or when no feed is loaded.
     */
    final void shareFeed() {
        ItemFeedDataEntity entity = detailHelper.getFeedEntity();
        if (getActivity() == null || getActivity().isFinishing() || entity == null) {
            return;
        }
        // Read once into a local; without a tracker the share goes out with an empty exposure id
        // and channel id -1.
        FeedExposureTracker feedExposureTracker = exposureTracker;
        String exposureEid = feedExposureTracker == null ? "" : feedExposureTracker.getExposureEid(entity.getFeedId());
        int exposureChannelId = feedExposureTracker == null ? -1 : feedExposureTracker.getExposureChannelId(entity.getFeedId());
        // Shared by both branches so that a privacy change made from the share dialog updates the
        // matching card.
        rx.functions.Action2<String, Boolean> shareCallback = (feedId, state) -> adapter.updateFeedPrivacy(feedId, state);
        FeedRemovalListener feedRemovalListener = new FeedRemovalListener.AdapterFeedRemover(adapter);
        // Video feeds use the video share dialog with a watermark and a download restriction;
        // every other feed type goes through FeedShareHelper and ShareController.
        if (FeedListType.getTypeByValue(entity.getFeedType()) == FeedListType.FEED_VIDEO_TYPE) {
            FeedVideoShare.ShareParams shareParams = FeedVideoShare.ShareParams.newBuilder()
                    .setActivity(getActivity())
                    .setFeedId(entity.getFeedId())
                    .setUserId(entity.getUserId())
                    .setPrivateChecker(shareCallback)
                    .setPrivate2(entity.isPrivateShow())
                    .setListener(feedRemovalListener)
                    .setHideSaveLocal(entity.isForbidDownload())
                    .setSourcePage(exposureEid)
                    .setFeedData(entity)
                    .setWaterMark(new FeedVideoShare.WaterMarkVideoBean(FeedViewUtils.getCurrentPhotoBrands(entity)))
                    .setOperationCallback(feedId -> collectionDialogHelper.show(getActivity(), feedId))
                    .setDismissCallback(v -> StatisticsReporter.reportShare(PageUserActionStatisticsData.PageType.VIDEO, exposureChannelId))
                    .setPageType(FeedPageType.RECOMMEND.ordinal())
                    .build();
            FeedVideoShare.create().show2(getActivity(), shareParams);
        } else {
            FeedShareHelper.Builder builder = FeedShareHelper.createBuilder(getActivity(), entity);
            builder.setOfflineType(OfflineType.FOLLOW);
            builder.setOnShareCallback(v -> StatisticsReporter.reportShare(
                    StatisticsReporter.toPageType(FeedPageType.RECOMMEND, false), exposureChannelId));
            builder.setFeedExtra(exposureEid);
            builder.setOnTextCallback(feedId -> collectionDialogHelper.show(getActivity(), feedId));
            ShareController.newInstance().showShareDialog(shareCallback, builder.build(), feedRemovalListener);
        }
    }

    /**
     * Makes a vertical two-column staggered grid with load-more on and pull-to-refresh off, then
     * attaches a new adapter whose data starts empty.
     */
    private void initRecyclerView() {
        recyclerViewFeedDetail.setLoadMoreEnabled(true, true);
        recyclerViewFeedDetail.setCanRefresh(false);
        recyclerViewFeedDetail.addItemDecoration(new StaggeredGridItemDecorationV2());
        recyclerViewFeedDetail.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Without an item animator, notifyItemChanged calls such as those in updateFollowRelation
        // redraw the item in place with no change animation.
        recyclerViewFeedDetail.getRecyclerView().setItemAnimator(null);
        adapter = new FeedDetailListAdapter(getActivity());
        // Starts from an empty list that later loads fill; updateFollowRelation and the exposure
        // code iterate adapter.getData().
        adapter.setData(new ArrayList<>());
        recyclerViewFeedDetail.setAdapter(adapter);
    }

    // 设置Item边距
    public class StaggeredGridItemDecorationV2 extends RecyclerView.ItemDecoration {
        private final int spanCount = 2;
        /**
         * Half of horizontalSpacing goes on each inner side of a card, so two neighbouring cards
         * are one full spacing apart.
         */
        private final int horizontalSpacing = ViewUtils.dpToPxFromApp(9);
        private final int verticalSpacing = ViewUtils.dpToPxFromApp(8);
        private final int edgeSpacing = ViewUtils.dpToPxFromApp(16);
        /**
         * White fill drawn behind cards by drawDividers.
         */
        private ColorDrawable dividerDrawable = new ColorDrawable(ResourceUtils.getColor(R.color.white));

        StaggeredGridItemDecorationV2() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
                return;
            }

            StaggeredGridLayoutManager.LayoutParams lp =
                    (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

            // A full-span item keeps a zero rect and so sits flush across both columns.
            if (lp.isFullSpan()) {
                return;
            }

            // With two spans, span index 0 is the left column and 1 the right one.
            int position = lp.getSpanIndex();

            // Integer halving: if 9dp converts to 27px, each inner side gets 13px and the columns
            // end up 26px apart, while the outer sides get the 16dp edge spacing.
            outRect.left = horizontalSpacing / 2;
            outRect.right = horizontalSpacing / 2;
            outRect.bottom = verticalSpacing;

            // 边缘处理：左列左侧、右列右侧使用边缘间距
            if (position == 0) {
                outRect.left = edgeSpacing;
            } else if (position == 1) {
                outRect.right = edgeSpacing;
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int childCount = parent.getChildCount();
            drawDividers(c, parent, childCount);
        }

        private void drawDividers(Canvas canvas, RecyclerView parent, int childCount) {
            for (int i = 0; i < childCount; i++) {
                View childView = parent.getChildAt(i);
                // Recommend cards and relation-line rows are left unpainted.
                if (childView instanceof ItemRecommendStaggeredView || childView instanceof ItemFeedRelationLineView) {
                    continue;
                }
                final RecyclerView.LayoutParams layoutParams =
                        (RecyclerView.LayoutParams) childView.getLayoutParams();
                final int top = childView.getTop() - layoutParams.topMargin;
                // The bottom is extended by verticalSpacing so the gap under each card is filled
                // as well.
                final int bottom = childView.getBottom() + layoutParams.bottomMargin + verticalSpacing;
                // Bounds run across the full app screen width, so the fill also covers the edge
                // and inner spacing.
                dividerDrawable.setBounds(0, top, ViewUtils.getAppScreenWidth(), bottom);
                dividerDrawable.draw(canvas);
            }
        }
    }

    /**
     * Without an activity it returns early and leaves every field at its default, including an
     * exposure tracker that stays null.
     */
    private void initIntentData() {
        if (getActivity() == null) return;
        Intent intent = getActivity().getIntent();
        String feedEntityJson = getActivity().getIntent().getStringExtra("key_item_feed_data_entity");
        // Gson returns null for a null JSON string, so a missing extra leaves feedEntity null.
        feedEntity = JsonUtils.getPlainGson().fromJson(feedEntityJson, ItemFeedDataEntity.class);
        channelId = intent.getIntExtra("key_channel_id", -1);
        sourceType = (StatisticBean) intent.getSerializableExtra("params_name_source_type");
        String title = intent.getStringExtra("key_title_text");
        customTitleBarItem.setTitle(title);
        String exposureJson = intent.getStringExtra("key_item_outside_exposure_data");
        FeedExposureStatisticsData data = JsonUtils.getPlainGson().fromJson(exposureJson, FeedExposureStatisticsData.class);
        // The feed must be parsed before this point because getFromPage derives its result from
        // feedEntity; the from value is set only when both the exposure data and the page are
        // known.
        if (data != null && getFromPage() != null) {
            data.setFrom(getFromPage().getValue());
        }
        exposureTracker = new FeedExposureTracker(data);
        String channelJson = intent.getStringExtra("key_channel");
        channel = JsonUtils.getPlainGson().fromJson(channelJson, RecChannelsResponse.Channel.class);
    }
    /**
     * Gives null when there is no feed, the video page when the feed has a video part, and the
     * picture page otherwise.
     */
    private FromPage getFromPage() {
        return feedEntity == null ? null : feedEntity.getFeedVod() != null ? FromPage.RECOMMEND_IN_VIDEO : FromPage.RECOMMEND_IN_PIC;
    }

    /**
     * Must run before initListeners, whose load and scroll callbacks call commentInputHelper.
     */
    private void initCommentHelper(FeedDetailListPageActivity.FromPageType fromPageType) {
        commentInputHelper = new CommentInputHelper(this, customTitleBarItem, getPageType(fromPageType), adapter, recyclerViewFeedDetail.getRecyclerView(),
                recyclerViewFeedDetail.getLayoutManager(), keyboardWithEmojiPanelLayout, viewShortcutEmoji);
        adapter.setFeedStatusCallback(commentInputHelper);
    }

    @NonNull
    private PageUserActionStatisticsData.PageType getPageType(FeedDetailListPageActivity.FromPageType fromPageType) {
        return FeedDetailListPageActivity.FromPageType.RECOMMEND == fromPageType ? PageUserActionStatisticsData.PageType.RECOMMEND : PageUserActionStatisticsData.PageType.PAGE_OTHER;
    }

    /**
     * The music wall flag overrides the from-page type and forces PAGE_NON.
     */
    private FollowMoreUserHelper.FollowRecommendUserPageType getFollowPageType(FeedDetailListPageActivity.FromPageType fromPageType) {
       return getActivity().getIntent().getBooleanExtra("key_from_music_wall_page", false) ?
               FollowMoreUserHelper.FollowRecommendUserPageType.PAGE_NON: FollowMoreUserHelper.FollowRecommendUserPageType.get(fromPageType);
    }

    /**
     * Public teardown step. Unregistering is guarded, so a second call does not unregister twice,
     * and pending exposures are flushed last.
     */
    public void releaseResources() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        clearVideoIfNeeded();
        if (exposureTracker != null) {
            exposureTracker.flushExposures();
        }
    }

    /**
     * Applies the same rule as initVideoHelpers: videos are cleared unless the page was opened
     * from recommend, and a missing from-page type also clears them.
     */
    private void clearVideoIfNeeded() {
        if (getActivity() == null) return;

        FeedDetailListPageActivity.FromPageType fromPageType = (FeedDetailListPageActivity.FromPageType) getActivity().getIntent()
                .getSerializableExtra("key_from_page_type");
        if (fromPageType != FeedDetailListPageActivity.FromPageType.RECOMMEND) {
            QQWMultiVideoManager.clearAllVideo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code here is compared with the literal 200, which is not Activity.RESULT_OK
        // (-1).
        if (requestCode == 1001 && resultCode == 200) {
            FeedStatsHelper.syncCommentsFromIntent(data, adapter);
        }
        if (requestCode == 383 && resultCode == Activity.RESULT_OK) {
            commentInputHelper.handleRichIntent(data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Calls playbackManager and followMoreUserHelper without null checks, so it relies on
        // initView having completed.
        playbackManager.onPauseFragment();
        MusicServiceHelper.stop();
        // Shows every card again, undoing any hiding done while zooming.
        adapter.showAllCards();
        followMoreUserHelper.reportFollowStatistics();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resumes playback before the adapter is told to resume its callbacks.
        playbackManager.onResumeFragment();
        if (adapter != null) {
            adapter.dispatchCallbackValue(true);
        }
    }

    /**
     * The comment helper sees every event first; pinch zoom is told to finish when the gesture has
     * ended or the list is scrolling, and its result is returned.
     */
    public boolean handleTouchEvent(MotionEvent ev, boolean hasEnded) {
        commentInputHelper.handleTouchEvent(ev);
        return pinchZoomHelper.handleTouchEvent(ev, hasEnded || recyclerViewFeedDetail.isScrolling());
    }

    /**
     * 音频播放进度、振幅事件监听回调
     */
    public void onEventMainThread(AddAudioVolumeEvent event) {
        // Passes the event's stream volume, as a float, on to the adapter.
        adapter.dispatchScrollOffset((float) event.getStreamVolume());
    }
    /**
     * Updates relations on the cards, tells the follow-more helper the user was followed, and
     * hides the title bar's relation button.
     */
    public void onEventMainThread(FollowRelationEvent event) {
        FeedStatsHelper.updateFollowRelation(event, adapter);
        followMoreUserHelper.notifyFollowed(event.getTargetUserId());
        customTitleBarItem.getLayoutRelationButton().setVisibility(View.GONE);
    }

    public void onEventMainThread(RemoveRecommendUserEvent event) {
        followMoreUserHelper.notifyUnfollowed(event.getTargetUserId());
    }

    public void onEventMainThread(CollectionBuilderEvent event) {
        if (collectionDialogHelper != null) {
            collectionDialogHelper.onEventMainThread(event);
        }
    }

    // 更新列表中该用户的关注关系并同步到本地存储
    void updateFollowRelation(long userId, int followRelation) {
        // Every header card by that user is updated, not only the first one; the local store is
        // refreshed even when no card matches.
        List<FeedDataModel> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            FeedDataModel model = list.get(i);
            if (model instanceof ItemFeedHeaderModel) {
                ItemFeedDataEntity itemFeedData = ((ItemFeedHeaderModel) model).getItemFeedData();
                if (itemFeedData.getUserId() == userId) {
                    itemFeedData.setFollowRelation(followRelation);
                    adapter.notifyItemChanged(i);
                }
            }
        }
        FollowRelationStore.refreshRelation(userId, followRelation);
    }

    /**
     * Null checks here guard against events that arrive before the video helpers exist.
     */
    public void onEventMainThread(VideoStateDetailFinishAnimEvent animEvent) {
        if (playbackManager != null) {
            playbackManager.onEventMainThread(animEvent, recyclerViewFeedDetail.getLayoutManager());
        }
    }

    public void onEventMainThread(FeedVideoPraiseEvent event) {
        if (playbackManager != null) {
            playbackManager.dispatchScrollState(event.getPosition());
        }
    }

    /**
     * Keeps the collect button in step when the collection state is changed from elsewhere.
     */
    public void onEventMainThread(OperationCollectionEvent event) {
        if (detailHelper != null) {
            detailHelper.setCollected(event.isCollected());
            detailHelper.refreshCollectState();
        }
    }

    /**
     * The scroll helper shares the list's layout manager, view and adapter; the playback manager
     * is bound to this fragment and to that helper.
     */
    private void initVideoHelpers(FeedDetailListPageActivity.FromPageType fromPageType) {
        scrollHelper = FeedVideoScrollHelper.builder()
                .layoutManager(recyclerViewFeedDetail.getLayoutManager())
                .recyclerView(recyclerViewFeedDetail.getRecyclerView())
                .adapter(adapter)
                .build();

        playbackManager = FragmentPlaybackManager.newInstance();
        playbackManager.setFragment(this);
        playbackManager.setScrollHelper(scrollHelper);

        // Any entry other than recommend starts with all existing video players cleared.
        if (fromPageType != FeedDetailListPageActivity.FromPageType.RECOMMEND) {
            QQWMultiVideoManager.clearAllVideo();
        }
    }

    /**
     * Valid only after initVideoHelpers has set scrollHelper.
     */
    private RecyclerView.OnScrollListener createScrollListener() {
        return scrollHelper.createScrollListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // While the scroll helper is paused, configuration changes are not forwarded to the cards.
        if (scrollHelper.isPaused()) {
            return;
        }

        if (adapter != null) {
            adapter.dispatchConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean isFinishBlocked() {
        // Finishing is blocked while the adapter reports a ready card; with no adapter it is never
        // blocked.
        return adapter != null && adapter.hasReadyCard();
    }
}
