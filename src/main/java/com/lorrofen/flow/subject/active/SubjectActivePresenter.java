/*
 * Drives a subject activity feed screen: it pages data through a fragment-scoped view model, turns
 * each response into adapter rows, and forwards playback, sharing and event-bus updates. onCreate
 * must run first; it registers for events, builds the view model and the adapter with its video
 * helper, then hands the adapter to the view. Each page result flows through the observer in
 * initViewModel into bindFeedData, which either rebuilds the list (page 0) or appends to it, in
 * one of two layouts chosen by the response. pageIndex counts pages across calls, and the grid
 * layout keeps two feed lists that span pages.
 */
package com.lorrofen.flow.subject.active;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.comment.activity.CommentPageActivity;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.image.type.OfflineType;
import com.lorrofen.flow.data.event.FeedVideoPraiseEvent;
import com.lorrofen.flow.data.event.FollowRelationEvent;
import com.lorrofen.flow.data.event.LikeTipEvent;
import com.lorrofen.flow.data.event.RefreshSchoolFeedEvent;
import com.lorrofen.flow.data.event.RefreshSchoolNearStuEvent;
import com.lorrofen.flow.data.event.VideoStateDetailFinishAnimEvent;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.SubjectActiveResponse;
import com.lorrofen.flow.data.model.subject.response.SubjectDetailResponse;
import com.lorrofen.flow.data.model.type.FeedListType;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.persistence.provider.LikeTipDataProvider;
import com.lorrofen.flow.data.room.refresh.FollowRelationStore;
import com.lorrofen.flow.listener.FeedRemovalListener;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.mvp.model.EmptyFeedDataModel;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedContentModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedDividerModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedFooterModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedHeaderModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedOutSideCommentModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedTimestampModel;
import com.lorrofen.flow.main.mvp.model.ItemNearOnlineModel;
import com.lorrofen.flow.main.mvp.model.ItemSubjectBannerModel;
import com.lorrofen.flow.mediaplayer.MusicServiceHelper;
import com.lorrofen.flow.share.SubjectDetailShare;
import com.lorrofen.flow.statistics.StatisticBean;
import com.lorrofen.flow.subject.active.SubjectActiveContract.BasePresenter;
import com.lorrofen.flow.subject.active.SubjectActiveContract.SubjectActiveView;
import com.lorrofen.flow.subject.mvp.model.SubjectActiveDoubleFeedModel;
import com.lorrofen.flow.subject.mvp.model.SubjectActiveModel;
import com.lorrofen.flow.subject.mvp.model.SubjectActiveSingleFeedModel;
import com.lorrofen.flow.subject.mvp.model.SubjectActiveTitleModel;
import com.lorrofen.flow.subject.mvp.model.SubjectActiveTripleFeedModel;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.FeedStatsHelper;
import com.lorrofen.flow.video.helper.FeedVideoScrollHelper;
import com.lorrofen.flow.video.helper.FragmentPlaybackManager;
import com.lorrofen.flow.video.mvp.model.ItemFeedVideoContentModel;
import com.lorrofen.flow.video.widget.FlowFeedVideoPlayer;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubjectActivePresenter extends BasePresenter {
    /**
     * Index of the next page to request; 0 makes the next bound response rebuild the list.
     */
    int pageIndex;

    /**
     * Fetched again each time a page is bound; the like callback uses it to remember which users'
     * feeds already produced a tip.
     */
    LikeTipDataProvider likeTipProvider;
    private SubjectActiveModel viewModel;
    private FeedDetailListAdapter feedAdapter;
    /**
     * Created in initAdapter, so bindVideoHelper and isVideoPlaying need onCreate to have run.
     */
    FragmentPlaybackManager videoHelper;

    /**
     * Share channel configs, filled by shareConfigHelper when page 0 is bound and read by
     * shareSubject.
     */
    private Map<String, SubjectDetailResponse.SubjectDetail.TopicConfigInfoBean> topicConfigs = new HashMap<>();
    private AddSubjectPresenter shareConfigHelper;
    /**
     * Share URL of the first share config from page 0, or null when there is none.
     */
    private String shareUrl;

    /**
     * Whether the newly title row was already added since the last page 0; keeps that title to one
     * per list.
     */
    private boolean newlyTitleShown;
    /**
     * Every feed placed in a grid row, in display order; each row model is constructed with it
     * alongside its own row.
     */
    private List<ItemFeedDataEntity> allFeeds = new ArrayList<>();
    /**
     * New feeds left over after the last full row of three, carried into the next page.
     */
    private List<ItemFeedDataEntity> pendingFeeds = new ArrayList<>();

    public SubjectActivePresenter(SubjectActiveView view) {
        super(view);
    }

    @Override
    public void pauseVideo() {
        if (videoHelper != null) {
            videoHelper.onResumeFragment();
        }
    }

    @Override
    public void stopPlayback() {
        if (videoHelper != null) {
            videoHelper.onPauseFragment();
        }
        // Also stops music service playback and restores all cards; feedAdapter is used directly,
        // so onCreate must have run.
        MusicServiceHelper.stop();
        feedAdapter.showAllCards();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dy) {

    }

    @Override
    public void setUserVisible(boolean isUserVisible) {
        if (videoHelper != null) {
            videoHelper.onVisibilityChanged(isUserVisible);
        }
        // Hiding the page restores every card; showing it leaves the cards as they are.
        if (!isUserVisible && feedAdapter != null) {
            feedAdapter.showAllCards();
        }
        if (feedAdapter != null) {
            // Called on every visibility change, whether visible or not.
            feedAdapter.dispatchCallbackValue(true);
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean enableLoadMore) {
        feedAdapter.dispatchCardEnabled(enableLoadMore);
    }

    @Override
    public void onDestroy() {
        // Nulling viewModel makes later loadFirstPage calls skip the request; unregistering stops
        // the onEventMainThread handlers.
        viewModel = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
        initViewModel();
        initAdapter();
        // setAdapter must come after initAdapter, which builds feedAdapter.
        view.setAdapter(feedAdapter);
    }

    private void initAdapter() {
        // The adapter starts with an empty list that later pages add to.
        feedAdapter = new FeedDetailListAdapter(view.getFragment().getActivity());
        feedAdapter.setData(new ArrayList<>());
        //个人动态header回调
        feedAdapter.setHeaderListener((followUserId, followRelation) -> updateFollowRelation(followUserId, followRelation));
        //进入视频详情
        feedAdapter.setVideoListener((itemFeedDataEntity, isFromImageView, pageFrom) -> {
            // Opens the comment page for the tapped feed, flagging whether the viewer is its
            // author.
            boolean isSelf = ProfileHelper.isSelf(itemFeedDataEntity.getUserId());
            CommentPageActivity.openFromFeedWithExposure(view.getFragment(), itemFeedDataEntity, isFromImageView, null, isSelf, false, "");
        });
        //进入评论
        feedAdapter.setFeedActionCallback((itemFeedDataEntity, feedType, isNeedFocus, pageType) -> {
            boolean isSelf = ProfileHelper.isSelf(itemFeedDataEntity.getUserId());
            CommentPageActivity.openFromCommentWithExposure(view.getFragment(), feedType, itemFeedDataEntity, isNeedFocus, null, isSelf, false, "");
        });
        //动态删除回调
        feedAdapter.setFeedListener(new FeedRemovalListener.AdapterFeedRemover(feedAdapter));
        // On a long press, a video player is told not to release its surface before the view
        // receives the touched view.
        feedAdapter.setViewLongClickCallback(currentView -> {
            //视频长按
            if (currentView instanceof FlowFeedVideoPlayer) {
                ((FlowFeedVideoPlayer) currentView).setNeedReleaseSurface(false);
            }
            this.view.onPlayerViewTouched(currentView);
        });

        //点赞回调
        feedAdapter.setFeedCheckCallback((itemFeedDataEntity, isTipObj) -> {
            // A tip is shown at most once per user: only when the adapter asks for one, the user
            // is not recorded yet, is not the viewer and has an eligible follow relation; the user
            // is recorded right after.
            boolean isTip = (boolean) isTipObj;
            if (isTip && !likeTipProvider.isLikeFeed(itemFeedDataEntity.getUserId()) && !ProfileHelper.isSelf(itemFeedDataEntity.getUserId()) && ProfileHelper.isEligibleType(itemFeedDataEntity.getFollowRelation())) {
                view.notifyLikedFeed(itemFeedDataEntity);
                likeTipProvider.likeFeed(itemFeedDataEntity.getUserId());
            }
        });

        //进入视频详情页
        feedAdapter.setViewClickCallback(videoPlayerObj -> {
            // Clicks on a player start the transition to the video detail page.
            videoHelper.transitionToDetail((FlowFeedVideoPlayer) videoPlayerObj);
        });
        // The playback manager is bound to the fragment here; bindVideoHelper later adds the
        // scroll helper.
        videoHelper = FragmentPlaybackManager.newInstance();
        videoHelper.setFragment(view.getFragment());
    }

    @Override
    public void refresh() {
        loadFirstPage();
    }

    private void loadFirstPage() {
        // Resetting pageIndex before the request makes the response be bound as page 0, which
        // clears and rebuilds the list.
        pageIndex = 0;
        view.getRecyclerView().setRefreshing(true);
        if (viewModel != null) {
            viewModel.loadPage(pageIndex);
        }
    }

    private void initViewModel() {
        // The view model is scoped to the fragment, and its result is observed with the fragment
        // as lifecycle owner.
        viewModel = ViewModelProviders.of(view.getFragment()).get(SubjectActiveModel.class);
        viewModel.getResult().observe(view.getFragment(), activeResourceResource -> {
            // A null result or one with status 3 is ignored; one with data that passes the
            // isFailed() check is bound, and any other stops refreshing and turns load-more off.
            if (activeResourceResource != null && activeResourceResource.status != 3) {
                if (activeResourceResource.data != null && activeResourceResource.data.getData() != null && activeResourceResource.isFailed()) {
                    bindFeedData(activeResourceResource.data.getData());
                    // Only a first page whose feeds have a non-empty first entry scrolls back to
                    // the top; the scroll is posted so it runs after the list has taken the new
                    // rows.
                    if (pageIndex == 0 && CollectionUtils.hasNonEmptyFirst(activeResourceResource.data.getData().getFeeds())) {
                        view.getRecyclerView().post(() -> {
                            view.getRecyclerView().scrollToPosition(0);
                            view.onDataLoaded();
                        });
                        view.getRecyclerView().stopRefreshing();
                        // Runs before pageIndex++, so the page it may request is the one after the
                        // page just bound.
                        loadMoreIfFew(activeResourceResource.data.getData());
                    }
                    view.getRecyclerView().refreshData(true);
                    // Incremented after binding so bindFeedData saw the index of the page that
                    // just arrived; loadMore then asks for the next one.
                    pageIndex++;
                    likeTipProvider = FlowApplication.getSharedPreferenceProvider().getLikeTipDataProvider();
                } else {
                    view.getRecyclerView().stopRefreshing();
                    view.getRecyclerView().setCanLoadMore(false);
                }
            }

        });
        // Used by bindFeedData to map response share configs into topicConfigs when page 0 is
        // bound.
        shareConfigHelper = AddSubjectPresenter.newInstance(view.getFragment().getActivity());
    }

    @Override
    public void bindVideoHelper(FeedVideoScrollHelper videoScrollHelper) {
        // videoHelper is created in initAdapter, so this must follow onCreate.
        videoHelper.setScrollHelper(videoScrollHelper);
    }

    private void bindFeedData(SubjectActiveResponse.SubjectFeedData feedData) {
        // Load-more stays enabled only while a page still brings feeds.
        view.getRecyclerView().setCanLoadMore(ObjectUtils.isNotEmpty(feedData.getFeeds()));

        // Page 0 rebuilds everything: it clears the rows, refreshes the share data, then adds
        // recommended users and the banner above the feeds.
        if (pageIndex == 0) {
            newlyTitleShown = false;
            feedAdapter.clearData();
            shareConfigHelper.mapShareChannelConfigs(topicConfigs, feedData.getShareConfig());
            shareUrl = CollectionUtils.getFirstOrNull(feedData.getShareConfig()) != null ? CollectionUtils.getFirstOrNull(feedData.getShareConfig()).getShareUrl() : null;
            view.getRecyclerView().stopRefreshing();
            addRecommendUsers(feedData.getTopPreview());
            // When both rows are new, each goes in at index 0 with the banner last, so the banner
            // ends up above the recommended users row.
            addActiveBanner(feedData.getActivityInfo());
            // With neither new nor hot feeds the list becomes a single empty-state row, and
            // returning here leaves the title unchanged.
            if (CollectionUtils.isEmpty(feedData.getFeeds()) && CollectionUtils.isEmpty(feedData.getHotFeeds())) {
                showEmptyPage();
                return;
            } else {
                addFeedData(true, feedData);
            }
        } else {
            // Later pages append without clearing.
            view.getRecyclerView().refreshData(true);
            addFeedData(false, feedData);
        }
        if (feedData.getActivityInfo() != null) {
            // For an activity named abc the title becomes #abc.
            view.setTitle("#" + feedData.getActivityInfo().getName());
        }
    }

    /**
     * Updates an existing online row at position 0, or at 1 when another row such as the banner
     * sits above it; otherwise inserts a new row at the top. A null or empty user list changes
     * nothing.
     */
    private void addRecommendUsers(SubjectActiveResponse.RecommendUser topPreview) {
        if (topPreview != null && topPreview.getList() != null && !topPreview.getList().isEmpty()) {
            if (feedAdapter.getData().size() > 0 && feedAdapter.getData().get(0) instanceof ItemNearOnlineModel) {
                ((ItemNearOnlineModel) feedAdapter.getData().get(0)).setData(topPreview.getList());
                feedAdapter.notifyItemChanged(0);
            } else if(feedAdapter.getData().size() > 1 && feedAdapter.getData().get(1) instanceof ItemNearOnlineModel) {
                ((ItemNearOnlineModel) feedAdapter.getData().get(1)).setData(topPreview.getList());
                feedAdapter.notifyItemChanged(1);
            }else {
                ItemNearOnlineModel nearOnlineModel = new ItemNearOnlineModel(ItemNearOnlineModel.FeedNearOnlineType.ONLINE_TYPE_SUBJECT_ACTIVE, 0, 0, true, topPreview.getTitle());
                nearOnlineModel.setData(topPreview.getList());
                feedAdapter.getData().add(0, nearOnlineModel);
            }
        }
    }

    private void addActiveBanner(SubjectActiveResponse.ActiveInfo  activeInfo) {
        if (activeInfo != null && activeInfo.getBanners() != null && !activeInfo.getBanners().isEmpty()) {
            // A banner already at the top is updated and redrawn in place instead of adding a
            // second one.
            if (feedAdapter.getData().size() > 0 && feedAdapter.getData().get(0) instanceof ItemSubjectBannerModel) {
                ((ItemSubjectBannerModel) feedAdapter.getData().get(0)).setActiveInfo(activeInfo);
                feedAdapter.notifyItemChanged(0);
            } else {
                ItemSubjectBannerModel bannerModel = new ItemSubjectBannerModel(FeedDataModel.FeedDataType.FEED_SUBJECT_BANNER, activeInfo);
                feedAdapter.getData().add(0, bannerModel);
            }
        }
    }

    /**
     * Replaces the whole adapter list, including any header rows added just before.
     */
    private void showEmptyPage() {
        List<FeedDataModel> items = new ArrayList<>();
        items.add(new EmptyFeedDataModel(FeedDataModel.FeedDataType.EMPTY_FEED, ResourceUtils.getString(R.string.text_empty_page)));
        feedAdapter.setData(items);
    }

    private void addFeedData(boolean isFirstPage, SubjectActiveResponse.SubjectFeedData feedData) {
        // The response decides the layout: one full card per feed, or grid rows of three split
        // into hot and newest sections.
        if (!feedData.isMoreLineStyle()) {
            addFeeds(feedData.getFeeds());
        } else {
            addHotAndNewFeeds(isFirstPage, feedData.getHotFeeds(), feedData.getFeeds());
        }

    }

    /**
     * @param isFirstPage true if first page
     * @param hotFeeds    热门feeds
     * @param newFeeds    最新feeds
     */
    private void addHotAndNewFeeds(boolean isFirstPage, List<ItemFeedDataEntity> hotFeeds, List<ItemFeedDataEntity> newFeeds) {
        // A first page empties both lists so feeds held from before a refresh are not reused.
        if (isFirstPage) {
            allFeeds.clear();
            pendingFeeds.clear();
        }
        List<FeedDataModel> old = CollectionUtils.nullToEmpty(feedAdapter.getData());
        // size marks where the inserted range begins for the notify at the end.
        int size = old.size();

        // Hot feeds appear only on a first page, under their own title, in rows of three where the
        // last row may hold one or two.
        if (!CollectionUtils.isEmpty(hotFeeds) && isFirstPage) {
            allFeeds.addAll(hotFeeds);
            old.add(new SubjectActiveTitleModel(ResourceUtils.getString(R.string.text_hot), false));

            for (List<ItemFeedDataEntity> row : CollectionUtils.partition(hotFeeds, 3)) {
                addFeedRow(old, row);
            }
        }

        if (!CollectionUtils.isEmpty(newFeeds)) {
            if (!CollectionUtils.isEmpty(pendingFeeds)) {
                // Leftovers from the previous page go first so they keep their order; this adds to
                // the response's own list.
                newFeeds.addAll(0, pendingFeeds);
                pendingFeeds.clear();
            }

            if (!newlyTitleShown) {
                newlyTitleShown = true;
                // The second argument is true when this page also had hot feeds.
                old.add(new SubjectActiveTitleModel(ResourceUtils.getString(R.string.text_newly), !CollectionUtils.isEmpty(hotFeeds)));
            }

            // only complete rows of three are shown; the remainder waits for the next page
            for (List<ItemFeedDataEntity> row : CollectionUtils.partition(newFeeds, 3)) {
                // Example: 7 new feeds with none pending give rows of 3, 3 and 1; six are shown
                // and one is kept. A next page of 5 becomes 6 with it and fills two rows, leaving
                // nothing pending.
                if (row.size() == 3) {
                    allFeeds.addAll(row);
                    addFeedRow(old, row);
                } else {
                    pendingFeeds.addAll(row);
                }
            }
        } else {
            // A page without new feeds flushes whatever is pending as one short row; with nothing
            // pending addFeedRow adds no row.
            List<ItemFeedDataEntity> rest = new ArrayList<>(pendingFeeds);
            allFeeds.addAll(rest);
            addFeedRow(old, rest);
            pendingFeeds.clear();
        }
        // Only the rows appended here are announced, starting at the old size.
        feedAdapter.notifyItemRangeInserted(size, old.size() - size);
    }


    /**
     * Picks the row model by size; 1 to 3 feeds add one row, and any other count adds nothing.
     */
    private void addFeedRow(List<FeedDataModel> old, List<ItemFeedDataEntity> feeds) {
        if (feeds.size() == 3) {
            old.add(new SubjectActiveTripleFeedModel(feeds, allFeeds));
        }

        if (feeds.size() == 2) {
            old.add(new SubjectActiveDoubleFeedModel(feeds, allFeeds));
        }

        if (feeds.size() == 1) {
            old.add(new SubjectActiveSingleFeedModel(feeds, allFeeds));
        }
    }


    /**
     * Single-column layout: each feed becomes a run of rows made of header, photo or video
     * content, spacer, footer, outside comments, timestamp and a trailing spacer.
     */
    private void addFeeds(List<ItemFeedDataEntity> list) {
        if (!CollectionUtils.isEmpty(list)) {
            List<FeedDataModel> old = CollectionUtils.nullToEmpty(feedAdapter.getData());
            int size = old.size();

            for (ItemFeedDataEntity feed : list) {
                // The 16dp top spacer is added only while the list is still empty, so only before
                // the first feed of a fresh list.
                if (CollectionUtils.isEmpty(old)) {
                    old.add(new ItemFeedDividerModel(ViewUtils.dpToPxFromApp(16.0F), feed.getFeedId()));
                }
                ItemFeedHeaderModel headerModel = new ItemFeedHeaderModel(feed, false, OfflineType.FOLLOW, FeedPageType.SCHOOL);
                headerModel.setStatisticBean(StatisticBean.builder()
                        .eventType(45)
                        .build());
                old.add(headerModel);
                // Photo feeds get the image content row; every other feed type gets the video row.
                if (FeedListType.getTypeByValue(feed.getFeedType()) == FeedListType.FEED_PHOTO_TYPE) {
                    old.add(new ItemFeedContentModel(feed, null, OfflineType.FOLLOW, false));
                } else {
                    old.add(new ItemFeedVideoContentModel(FeedPageType.SUBJECT, feed));
                }

                old.add(new ItemFeedDividerModel(ViewUtils.dpToPxFromApp(8.0F), feed.getFeedId()));
                old.add(new ItemFeedFooterModel(feed, null, false));
                old.add(new ItemFeedOutSideCommentModel(feed, null, false));
                old.add(new ItemFeedTimestampModel(feed, true));

                // The trailing spacer is 21dp when the feed has text, follow users or comments,
                // else 16dp; a feed with only a caption gets 21dp.
                boolean divide = !TextUtils.isEmpty(feed.getContent())
                        || ((feed.getFeedFollowUserInfo() != null && !CollectionUtils.isEmpty(feed.getFeedFollowUserInfo().getList())))
                        || ((feed.getComments() != null && !CollectionUtils.isEmpty(feed.getComments().getList())));
                float space = divide ? 21.0F : 16.0F;
                old.add(new ItemFeedDividerModel(ViewUtils.dpToPxFromApp(space), feed.getFeedId()));
            }
            feedAdapter.notifyItemRangeInserted(size, old.size() - size);
        }
    }

    /**
     * Updates every header row whose feed belongs to followUserId and redraws each one, then
     * stores the relation through FollowRelationStore; grid rows are not touched.
     */
    private void updateFollowRelation(long followUserId, int followRelation) {
        List<FeedDataModel> items = feedAdapter.getData();
        for (int index = 0; index < items.size(); index++) {
            FeedDataModel item = items.get(index);
            if (item instanceof ItemFeedHeaderModel) {
                ItemFeedDataEntity entity = ((ItemFeedHeaderModel) item).getItemFeedData();
                if (entity.getUserId() == followUserId) {
                    entity.setFollowRelation(followRelation);
                    feedAdapter.notifyItemChanged(index);
                }
            }
        }
        FollowRelationStore.refreshRelation(followUserId, followRelation);
    }

    @Override
    public void loadMore() {
        // Skipped while a load is in progress; pageIndex already points to the page after the last
        // one bound.
        if (!view.getRecyclerView().isLoading()) {
            viewModel.loadPage(pageIndex);
        }
    }

    private void loadMoreIfFew(SubjectActiveResponse.SubjectFeedData data) {
        // When the page just bound has fewer than three new feeds, the next page is requested
        // right away unless a load is running.
        if (data.getFeeds().size() < 3) {
            if (!view.getRecyclerView().isLoading()) {
                viewModel.loadPage(pageIndex + 1);
            }
        }

    }

    @Override
    public FeedDetailListAdapter getAdapter() {
        return feedAdapter;
    }

    @Override
    public boolean isVideoPlaying() {
        return videoHelper.isTransitioning();
    }

    @Override
    public void shareSubject() {
        // Sharing needs an attached activity plus the configs and URL filled when page 0 was
        // bound; otherwise nothing happens.
        if (view.getFragment() != null && view.getFragment().getActivity() != null &&
                CollectionUtils.isMapNotEmpty(topicConfigs) && ResourceUtils.isNotEmpty(shareUrl)) {
            SubjectDetailShare.getInstance().showShareDialog(view.getFragment().getActivity(), topicConfigs, shareUrl, 2);
        }
    }

    /**
     * EventBus delivers these handlers on the main thread while the presenter is registered,
     * between onCreate and onDestroy.
     */
    public void onEventMainThread(LikeTipEvent event) {
        view.showLikeTip(event);
    }

    public void onEventMainThread(FollowRelationEvent event) {
        FeedStatsHelper.updateFollowRelation(event, feedAdapter);
    }

    //视频停止播放返回的时候，需要检测当前有播放视频 更新UI
    public void onEventMainThread(VideoStateDetailFinishAnimEvent event) {
        if (videoHelper != null) {
            videoHelper.onEventMainThread(event, view.getRecyclerView().getLayoutManager());
        }
    }

    public void onEventMainThread(FeedVideoPraiseEvent event) {
        if (videoHelper != null) {
            videoHelper.dispatchScrollState(event.getPosition());
        }
    }

    public void onEventMainThread(RefreshSchoolFeedEvent event) {
        int type = FlowApplication.getHomePageDataProvider().getSchoolFeedType();
        // Only a changed feed type is saved and triggers a reload from page 0; the same type again
        // does nothing.
        if (event.getType() != type) {
            FlowApplication.getHomePageDataProvider().saveSchoolFeedType(event.getType());
            refresh();
            pageIndex = 0;
        }
    }

    public void onEventMainThread(RefreshSchoolNearStuEvent event) {
        // Only the first online row is updated; the loop returns after it.
        if (CollectionUtils.hasNonEmptyFirst(event.getOnLineUsers())) {
            for (int i = 0; i < feedAdapter.getData().size(); i++) {
                FeedDataModel feedDataModel = feedAdapter.getData().get(i);
                //刷新附近在线新人
                if (feedDataModel instanceof ItemNearOnlineModel) {
                    ((ItemNearOnlineModel) feedDataModel).setData(event.getOnLineUsers());
                    ((ItemNearOnlineModel) feedDataModel).setRefresh(true);
                    feedAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }
}
