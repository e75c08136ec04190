/*
 * Builds and updates the row list of a follow feed: it turns view-model responses and cached feed
 * records into row models in the adapter's shared data list and tells the adapter which ranges
 * changed. A refresh or page load goes through loadFeeds, and its response reaches handleFeedData.
 * That handler clears old feed rows when refreshing, inserts a promote header, then adds either
 * expanded header, content and footer rows (when showRecommend is set) or one staggered cell per
 * feed. The refreshing, showStyle and isNullFollow fields persist between calls, so each response
 * is read with the values left by the last load. A second path runs from the contacts permission
 * through friend matching and ends by placing pending-send draft rows at the top.
 */
package com.lorrofen.flow.main.helper;

import android.text.TextUtils;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFeedList;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.AppContextHolder;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.NetworkUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.image.type.OfflineType;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.common.SimpleNumberResponse;
import com.lorrofen.flow.data.model.live.request.LiveWithUserIdRequest;
import com.lorrofen.flow.data.model.live.type.LiveIdentityType;
import com.lorrofen.flow.data.model.main.request.FeedStatisticsRequest;
import com.lorrofen.flow.data.model.main.response.FeedDataListResponse;
import com.lorrofen.flow.data.model.main.response.FriendUserListResponse;
import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;
import com.lorrofen.flow.data.model.statistics.FeedExposureStatisticsData;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.data.model.type.EmptyFollowCardType;
import com.lorrofen.flow.data.model.type.FeedListType;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.data.persistence.provider.HomePageDataProvider;
import com.lorrofen.flow.data.persistence.provider.LiveDataProvider;
import com.lorrofen.flow.data.room.feed.entity.FeedEntity;
import com.lorrofen.flow.data.room.follow.FollowFeedCache;
import com.lorrofen.flow.data.room.refresh.FollowRelationStore;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.listener.TextToggleListener;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.fragment.FollowFeedFragment;
import com.lorrofen.flow.main.fragment.NewFollowFeedFragment;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.main.mvp.model.ItemEmptyFollowCardModel;
import com.lorrofen.flow.main.mvp.model.ItemEmptyFollowGuideModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedContentModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedDividerModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedEmptyTipModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedFooterModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedHeaderModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedOutSideCommentModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedStaggeredModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedTimestampModel;
import com.lorrofen.flow.main.mvp.model.ItemLiveHeaderModel;
import com.lorrofen.flow.main.mvp.model.ItemPromoteHeaderModel;
import com.lorrofen.flow.main.mvp.model.ItemRecommendFollowModel;
import com.lorrofen.flow.main.mvp.model.ItemSendFeedStatusModel;
import com.lorrofen.flow.main.viewmodel.FollowFeedViewModel;
import com.lorrofen.flow.statistics.FeedExposureTracker;
import com.lorrofen.flow.statistics.StatisticBean;
import com.lorrofen.flow.tool.utils.GifAutoPlayManager;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.PermissionHelper;
import com.lorrofen.flow.utils.UserUtils;
import com.lorrofen.flow.video.mvp.model.ItemFeedInteractionVideoContentModel;
import com.lorrofen.flow.video.mvp.model.ItemFeedVideoContentModel;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

@SuppressWarnings("unchecked")
public class FollowFeedController {
    private FollowFeedViewModel viewModel;
    private FeedDetailListAdapter adapter;
    private final BaseFragment fragment;
    private TextToggleListener listener;
    private FeedExposureTracker statisticsHelper;
    /**
     * True while the awaited response belongs to a refresh. loadFeeds, loadMore and setRefreshing
     * set it before or around a request, and handleFeedData, shouldShowRecommend and
     * addEmptyFollowGuide read it when rows are built.
     */
    boolean refreshing;
    /**
     * Copied from each successful response and sent back with the next page request; loadFeeds
     * resets it to 0 on refresh, and a value of 1 is passed to addFeedItems as its hasMoreFeed
     * flag.
     */
    int isNullFollow;
    /**
     * Style code from the last response; EmptyFollowCardType.get maps it to the guide row chosen
     * in addEmptyFollowGuide and to the recommend check, and it is echoed in every request.
     */
    int showStyle = 0;
    /**
     * Chooses expanded multi-row feeds (true) or single staggered cells (false), for both network
     * responses and cached feeds.
     */
    boolean showRecommend;
    private final FollowGuideRecommendHelper feedInserter;
    /**
     * Zero-based page number: a refresh resets it to 0, a non-refresh loadFeeds adds one, and
     * loadMore reuses it unchanged.
     */
    private int pageIndex;

    public void setListener(TextToggleListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void setShowRecommend(boolean showRecommend) {
        this.showRecommend = showRecommend;
    }

    /**
     * Registers three observers against the fragment and routes each delivered resource to its
     * handler. The live identity check is started once here, independent of any feed load.
     */
    public FollowFeedController(BaseFragment fragment, FeedDetailListAdapter adapter, FollowFeedViewModel viewModel, FeedExposureTracker statisticsHelper) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.viewModel = viewModel;
        this.statisticsHelper = statisticsHelper;
        this.feedInserter = new FollowGuideRecommendHelper();
        viewModel.getFeedData().observe(fragment, resource -> handleFeedData(adapter, resource));
        viewModel.getAccreditContactsData().observe(fragment, resource -> handleAccreditContacts(viewModel, adapter, resource));
        viewModel.getFriendUserListData().observe(fragment, resource -> handleFriendUserList(adapter, resource));

        fetchLiveIdentity();
    }

    public int getIsNullFollow() {
        return isNullFollow;
    }

    private void handleFeedData(FeedDetailListAdapter adapter, Resource resource) {
        // A null or still-loading resource builds nothing; when the device is offline, the
        // listener still receives an empty tip text.
        if (resource != null && !resource.isLoading()) {
            if (resource.data != null && resource.isSuccess()) {
                // On refresh the old feed rows are removed before new ones are appended; on a page
                // load the listener is toggled with true instead and rows are appended after the
                // existing ones.
                if (refreshing) {
                    clearFeedItems(adapter.getData());
                } else {
                    notifyRefreshState(true);
                }
                FeedDataListResponse.FeedDataList data = ((FeedDataListResponse) resource.data).getData();
                // Both values are stored before any rows are built, because shouldShowRecommend
                // and addEmptyFollowGuide read showStyle, and the next request sends both back.
                isNullFollow = data.getIsNullFollow();
                showStyle = data.getShowStyle();
                if (data.getFeedList() != null) {
                    // Runs only when refreshing, and then drops only send-status rows whose draft
                    // list is empty.
                    removeSendingItems(refreshing);
                    insertPromoteHeader(((FeedDataListResponse) resource.data).getData().getFollowPagePromoteResponse());
                    if (showRecommend) {
                        addFeedItems(false, data.getRecoFeeds(), data.getFeedList().getList(), data.getRecoUserResponse(),
                                data.getText(), isNullFollow == 1);
                    } else {
                        addStaggeredItems(data.getFeedList().getList(), data.getText(), data.getRecoUserResponse());
                    }
                    if (refreshing) {
                        // The newly-feed tip is computed only on refresh, and computing it also
                        // advances the stored timestamp.
                        notifyListenerTip(buildNewlyFeedTip(data));
                    }
                    // The cache is only replaced when online with a non-empty list, so an offline
                    // or empty response never wipes the last good feeds. Saving runs in the
                    // clear callback so it cannot race the clear.
                    if (NetworkUtils.isNetworkAvailable(AppContextHolder.getContext())
                            && ObjectUtils.isNotEmpty(data.getFeedList().getList())) {
                        // replace the cached follow feeds with the fresh ones
                        FollowFeedCache.getInstance().clear(v -> FollowFeedCache.getInstance().insertFeeds(data.getFeedList().getList()));
                    }
                }
            } else if (refreshing) {
                // A failed refresh sends an empty tip; a failed page load toggles the listener
                // with false.
                notifyListenerTip("");
            } else {
                notifyRefreshState(false);
            }
        } else if (!NetworkUtils.isNetworkAvailable(AppContextHolder.getContext())) {
            notifyListenerTip("");
        }
    }

    /**
     * A successful contacts upload leads to loading the friend list. A null resource or status 5
     * schedules addSendingFeeds through AdapterTaskScheduler. Any other status does nothing here.
     */
    private void handleAccreditContacts(FollowFeedViewModel viewModel, FeedDetailListAdapter adapter, Resource resource) {
        if (resource != null && resource.isSuccess()) {
            viewModel.loadFriendUserList();
        }
        if (resource == null || resource.status == 5) {
            AdapterTaskScheduler.getInstance().schedule(adapter, v -> addSendingFeeds());
        }
    }

    private void handleFriendUserList(FeedDetailListAdapter adapter, Resource resource) {
        // Only a successful response carrying a data object is read. A non-empty friend list goes
        // through contact matching, whose callback later schedules the sending rows; an empty list
        // schedules them at once.
        if (resource != null && resource.isSuccess() && resource.data != null
                && ((FriendUserListResponse) resource.data).getData() != null) {
            List<FriendUserListResponse.FriendUser> friendUserList = ((FriendUserListResponse) resource.data).getData()
                    .getFriendUserList();
            if (CollectionUtils.isNotEmpty(friendUserList)) {
                ContactFriendHelper.getInstance().loadContactFriends(friendUserList,
                        (friendUsers, contacts) -> onContactsMatched(adapter, friendUsers, contacts));
            } else {
                AdapterTaskScheduler.getInstance().schedule(adapter, v -> addSendingFeeds());
            }
        }
        // As with the contacts upload, a null resource or status 5 also schedules the sending
        // rows.
        if (resource == null || resource.status == 5) {
            AdapterTaskScheduler.getInstance().schedule(adapter, v -> addSendingFeeds());
        }
    }

    /**
     * The contact header is updated before the sending rows are scheduled, so both changes come
     * from the same matched result.
     */
    private void onContactsMatched(FeedDetailListAdapter adapter, List friendUsers, List contacts) {
        ContactFriendHelper.getInstance().updateContactHeader(friendUsers, contacts, adapter);
        AdapterTaskScheduler.getInstance().schedule(adapter, v -> addSendingFeeds());
    }

    /**
     * Only staggered cells are searched, and only the first cell whose feed id matches is changed.
     * The total moves by one from its current value, with a missing Likers counting as 0. For
     * example, a total of 3 becomes 4 on a like, and the current user id is appended to the liker
     * list. The liker list is copied into a new ArrayList before it is changed, so the entity ends
     * up holding a fresh mutable list. A feed id that matches nothing leaves the list and adapter
     * untouched.
     */
    public void updateFeedLike(final boolean isLike, String feedId) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            FeedDataModel feedDataModel = adapter.getData().get(i);
            if (feedDataModel.getFeedDataType() == FeedDataModel.FeedDataType.FEED_STAGGER) {
                ItemFeedDataEntity entity = ((ItemFeedStaggeredModel) feedDataModel).getItemFeedData();
                if (entity.getFeedId().equals(feedId)) {
                    final int likeTotal = (entity.getLikes() == null ? 0 : entity.getLikes().getTotal());
                    ItemFeedDataEntity.Likers likers = entity.getLikes();
                    likers = likers == null ? new ItemFeedDataEntity.Likers() : likers;
                    likers.setTotal(likeTotal + (isLike ? 1 : -1));
                    List<Long> likersList = new ArrayList<>(CollectionUtils.nullToEmpty(likers.getList()));
                    if (isLike) {
                        likersList.add(UserUtils.getCurrentUserId2());
                    } else {
                        // Removes the first element equal to the current user id, matching by
                        // value rather than by position.
                        likersList.remove(Long.valueOf(UserUtils.getCurrentUserId2()));
                    }
                    likers.setList(likersList);
                    entity.setLikes(likers);
                    entity.setFeedLikeFlag(isLike);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Searches photo, video and interaction-video content rows. The scan does not stop at a match,
     * so when several rows share the id the last one wins. Staggered cells are not searched, and
     * null is returned when nothing matches.
     */
    public ItemFeedDataEntity findFeedEntity(String feedId) {
        ItemFeedDataEntity itemFeedDataEntity = null;
        for (int i = 0; i < adapter.getData().size(); i++) {
            FeedDataModel feedDataModel = adapter.getData().get(i);
            if (feedDataModel.getFeedDataType() == FeedDataModel.FeedDataType.FEED_VIDEO_CONTENT) {
                ItemFeedDataEntity entity = ((ItemFeedVideoContentModel) feedDataModel).getItemFeedData();
                if (entity.getFeedId().equals(feedId)) {
                    itemFeedDataEntity = entity;
                }
            }
            if (feedDataModel.getFeedDataType() == FeedDataModel.FeedDataType.FEED_INTERACTION_VIDEO_CONTENT) {
                ItemFeedDataEntity entity = ((ItemFeedInteractionVideoContentModel) feedDataModel).getItemFeedData();
                if (entity.getFeedId().equals(feedId)) {
                    itemFeedDataEntity = entity;
                }
            }
            if (feedDataModel.getFeedDataType() == FeedDataModel.FeedDataType.FEED_CONTENT) {
                ItemFeedDataEntity entity = ((ItemFeedContentModel) feedDataModel).getItemFeedData();
                if (entity.getFeedId().equals(feedId)) {
                    itemFeedDataEntity = entity;
                }
            }
        }
        return itemFeedDataEntity;
    }

    /**
     * Returns the entity of the first outside-comment row with this feed id, or null.
     */
    public ItemFeedDataEntity findOutSideCommentFeed(String feedId) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            FeedDataModel feedDataModel = adapter.getData().get(i);
            if (feedDataModel.getFeedDataType() == FeedDataModel.FeedDataType.FEED_OUT_SIDE_COMMENT_FOOTER) {
                ItemFeedDataEntity entity = ((ItemFeedOutSideCommentModel) feedDataModel).getItemFeedData();
                if (entity.getFeedId().equals(feedId)) {
                    return entity;
                }
            }
        }
        return null;
    }

    /**
     * Removes only the first staggered cell with the id. Any exception during the scan is printed
     * and swallowed, leaving the list as far as it got.
     */
    public void removeFeed(String feedId) {
        try {
            for (int i = 0; i < adapter.getData().size(); i++) {
                FeedDataModel feedDataModel = adapter.getData().get(i);
                if (feedDataModel.getFeedDataType() == FeedDataModel.FeedDataType.FEED_STAGGER) {
                    ItemFeedDataEntity entity = ((ItemFeedStaggeredModel) feedDataModel).getItemFeedData();
                    if (entity.getFeedId().equals(feedId)) {
                        adapter.getData().remove(i);
                        adapter.notifyItemRemoved(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removals may be scattered through the list, so the whole data set is reported as changed
     * rather than a range.
     */
    final void removeSendingItems(boolean needRemove) {
        if (needRemove) {
            Iterator<FeedDataModel> iterator = adapter.getData().iterator();
            while (iterator.hasNext()) {
                FeedDataModel feedDataModel = iterator.next();
                if (feedDataModel instanceof ItemSendFeedStatusModel && CollectionUtils.isEmpty(((ItemSendFeedStatusModel) feedDataModel).getPrepareSendFeedDataList())) {
                    iterator.remove();
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * When a promote header already exists, that row is re-bound and the method returns. Otherwise
     * the new header goes after every send-status and live-header row counted over the whole list.
     * For example, [send-status, live-header, feed rows…] gives position 2. No adapter
     * notification is made for the inserted row.
     */
    private void insertPromoteHeader(FeedDataListResponse.PagePromote pagePromote) {
        List dataList = adapter.getData();
        if (dataList == null || pagePromote == null) {
            return;
        }
        int headPos = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) instanceof ItemPromoteHeaderModel) {
                adapter.notifyItemChanged(i);
                return;
            }
            if (dataList.get(i) instanceof ItemSendFeedStatusModel) {
                headPos++;
            }
            if (dataList.get(i) instanceof ItemLiveHeaderModel) {
                headPos++;
            }
        }
        adapter.getData().add(headPos, new ItemPromoteHeaderModel(pagePromote));
    }

    /**
     * Sets the show-point flag on the first promote header only and re-binds that row; a list
     * without one is unchanged.
     */
    public void updatePromoteShowPoint(boolean show) {
        List<FeedDataModel> adapterData = adapter.getData();
        if (adapterData != null) {
            for (int i = 0; i < adapterData.size(); i++) {
                if (adapterData.get(i) instanceof ItemPromoteHeaderModel) {
                    ((ItemPromoteHeaderModel) adapterData.get(i)).getPagePromote().getDrawingPhotoPromoteResponse().setShowPoint(show);
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    /**
     * Page numbers advance only on non-refresh loads. For example, a refresh requests page 0, and
     * two following page loads request pages 1 and 2.
     */
    public void loadFeeds(boolean isRefresh) {
        refreshing = isRefresh;
        if (isRefresh) {
            isNullFollow = 0;
            pageIndex = 0;
        } else {
            pageIndex += 1;
        }
        if (isRefresh) {
            viewModel.loadHomeFollowFeed(pageIndex, isNullFollow, showStyle);
        } else {
            viewModel.loadHomeFollowFeed(pageIndex, isNullFollow, showStyle);
        }
    }

    /**
     * Requests the current page again as a non-refresh load, without advancing pageIndex.
     */
    public void loadMore() {
        refreshing = false;
        viewModel.loadHomeFollowFeed(pageIndex, isNullFollow, showStyle);
    }

    /**
     * Every header row of that user is updated, not just the first, and the relation is also
     * written to FollowRelationStore so it holds beyond the visible list.
     */
    public void updateFollowRelation(long userId, int relation) {
        List<FeedDataModel> dataModelList = adapter.getData();
        for (int i = 0; i < dataModelList.size(); i++) {
            FeedDataModel model = dataModelList.get(i);
            if (model instanceof ItemFeedHeaderModel) {
                ItemFeedDataEntity entity = ((ItemFeedHeaderModel) model).getItemFeedData();
                if (entity.getUserId() == userId) {
                    entity.setFollowRelation(relation);
                    adapter.notifyItemChanged(i);
                }
            }
        }
        FollowRelationStore.refreshRelation(userId, relation);
    }

    /**
     * Starts the contacts path first, then loads cached feeds asynchronously; the network refresh,
     * if any, is decided when the cache callback runs.
     */
    public void loadFollowFeeds(boolean clear) {
        requestContactsPermission();
        FollowFeedCache.getInstance().loadAll(records -> onCachedFeedsLoaded(clear, records));
    }

    /**
     * At most 48 cached feeds are shown; for example, 60 records display the first 48. The cache
     * path passes isClear=true, no recommend data and an empty tip, so no guide recommend row or
     * tip is added. A network refresh follows only when the cache is empty or the caller asked to
     * clear.
     */
    private void onCachedFeedsLoaded(boolean clear, List<FeedEntity> records) {
        List<ItemFeedDataEntity> cachedFeeds = new ArrayList<>();
        for (FeedEntity record : CollectionUtils.nullToEmpty(records)) {
            cachedFeeds.add(new ItemFeedDataEntity(record));
        }
        if (!CollectionUtils.isEmpty(cachedFeeds)) {
            List<ItemFeedDataEntity> shownFeeds = CollectionUtils.subList(cachedFeeds, 0, cachedFeeds.size() > 48 ? 48 : cachedFeeds.size());
            if (showRecommend) {
                addFeedItems(true, null, shownFeeds, null, "", false);
            } else {
                addStaggeredItems(shownFeeds, "", null);
            }
        }
        if (CollectionUtils.isEmpty(cachedFeeds) || clear) {
            loadFeeds(true);
        }
    }

    /**
     * Walks forward from position to the first photo content row and posts one show=1 statistic
     * for it; other row types are passed over, and nothing is sent if none is found.
     */
    public void reportFeedShow(int position) {
        List<FeedDataModel> dataList = adapter.getData();
        if (!CollectionUtils.isEmpty(dataList) && position >= 0 && position <= dataList.size()) {
            for (; position < dataList.size(); position++) {
                FeedDataModel feedDataModel = dataList.get(position);
                if (feedDataModel instanceof ItemFeedContentModel) {
                    ItemFeedContentModel contentModel = (ItemFeedContentModel) feedDataModel;
                    FeedStatisticsRequest.Request.Builder builder = new FeedStatisticsRequest.Request.Builder();
                    builder.feedId(contentModel.getItemFeedData().getFeedId()).show(1);
                    UserUtils.postFeedStatistics2(builder);
                    return;
                }
            }
        }
    }

    public void reportFeedExposure(int lastPosition) {
        List<FeedDataModel> dataList = adapter.getData();
        // Walks rows 0 through lastPosition inclusive, sending an access and a show event for each
        // photo, video or interaction-video content row. Missing exposure data reports channel and
        // goods as -1. autoPlay is 1 only when the feed type is not 1 and GIF auto-play is
        // allowed. Any exception ends the walk quietly, so later rows are not reported.
        if (!CollectionUtils.isEmpty(dataList) && lastPosition >= 0 && lastPosition < dataList.size()) {
            int i = 0;
            while (i <= lastPosition) {
                try {
                    FeedDataModel feedDataModel = dataList.get(i);
                    ItemFeedDataEntity entity;
                    if (feedDataModel instanceof ItemFeedContentModel) {
                        entity = ((ItemFeedContentModel) feedDataModel).getItemFeedData();
                    } else if (feedDataModel instanceof ItemFeedInteractionVideoContentModel) {
                        entity = ((ItemFeedInteractionVideoContentModel) feedDataModel).getItemFeedData();
                    } else if (feedDataModel instanceof ItemFeedVideoContentModel) {
                        entity = ((ItemFeedVideoContentModel) feedDataModel).getItemFeedData();
                    } else {
                        entity = null;
                    }
                    if (entity != null) {
                        FeedExposureStatisticsData exposureData = entity.getItemOutsideExposureData();
                        int channelId = exposureData == null ? -1 : exposureData.getChannelId();
                        int isGoods = exposureData == null ? -1 : exposureData.getIsGoods();
                        int autoPlay = entity.getFeedType() != 1 && GifAutoPlayManager.INSTANCE.shouldAutoPlay() ? 1 : 0;
                        FlowUBCFeedList.eventListItemAccess("mark", entity.getFeedId(),
                                entity.getFeedType(), entity.getUserId(), channelId, isGoods, autoPlay);
                        FlowUBCFeedList.eventListItemShow("mark", entity.getFeedId(), entity.getFeedType(),
                                entity.getUserId(), channelId, isGoods, autoPlay);
                    }
                    i++;
                } catch (Exception e) {
                    return;
                }
            }
        }
    }

    /**
     * On success the identity type derived from the returned value is stored. On failure the
     * stored type is kept, or LIVE_NON is stored when none exists yet, so a type is always present
     * after the call.
     */
    public void fetchLiveIdentity() {
        LiveDataProvider liveDataProvider = FlowApplication.getSharedPreferenceProvider().getLiveDataProvider();
        long currentUserId = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getCurrentUserId();
        FlowApplication.getHttpManager().getLiveService().checkLiveAuthority(new CommonPostBody(new LiveWithUserIdRequest(currentUserId)))
                .enqueue(new RepeatLoginResponseListener<SimpleNumberResponse>() {
            @Override
            public void success(SimpleNumberResponse response) {
                LiveIdentityType type = LiveIdentityType.get(response.getData().getRet());
                liveDataProvider.setLiveIdentityType(type);
            }

            @Override
            public void failure(int code) {
                LiveIdentityType type = liveDataProvider.getLiveIdentityType() == null ? LiveIdentityType.LIVE_NON
                        : liveDataProvider.getLiveIdentityType();
                liveDataProvider.setLiveIdentityType(type);
            }
        });
    }

    /**
     * Marks every stored draft as failed, then re-binds the adapter's presenters so visible draft
     * rows show the new status.
     */
    public void markSendingFeedsFailed() {
        FlowApplication.getPrepareSendFeedDataProvider().updateAllPrepareFeedDataFailStatus();
        if (adapter != null) {
            adapter.refreshPresenters();
        }
    }

    /**
     * isClear=true comes only from the cache path and skips the guide recommend update. An empty
     * feed list adds at most a recommend card. Otherwise, each feed with an id adds a header, a
     * content row chosen by feed type, an 8dp divider, a footer, an outside-comment row, a
     * timestamp and a closing divider. Rows added here are notified as one range from oldSize,
     * while addEmptyFollowGuide reports its own insert separately.
     */
    final void addFeedItems(boolean isClear, FeedDataListResponse.HomeFollowGuideRecommend followGuideRecommend, List<ItemFeedDataEntity> itemFeedDataList, RecommendFollowResponse.Result recommendFollowResult, String dateTip, boolean hasMoreFeed) {
        addEmptyFollowGuide(recommendFollowResult);
        if (CollectionUtils.isEmpty(itemFeedDataList)) {
            addRecommendFollow(recommendFollowResult);
        } else {
            boolean isSelf;
            if (!isClear) {
                feedInserter.updateRecommend(refreshing, hasMoreFeed, adapter, itemFeedDataList, followGuideRecommend);
            }
            List<FeedDataModel> data = adapter.getData();
            final int oldSize = data.size();
            boolean hasRecommendInserted = false;
            for (ItemFeedDataEntity entity : itemFeedDataList) {
                isSelf = ProfileHelper.isSelf(entity.getUserId());
                // Called before the id check, so the date tip lands ahead of the rows of the first
                // non-self feed.
                addEmptyTip(isSelf, dateTip);
                if (TextUtils.isEmpty(entity.getFeedId())) {
                    continue;
                }
                // This literal id marks where the guide recommend block goes instead of a normal
                // feed.
                if ("FollowGuideRecommendFeedId".equals(entity.getFeedId())) {
                    feedInserter.appendGuideRecommend(data);
                    continue;
                }
                // The leading 16dp divider is considered only when the list is still empty, which
                // addDivider then confirms.
                if (CollectionUtils.isEmpty(data)) {
                    addDivider(data, 16, entity.getFeedId());
                }
                ItemFeedHeaderModel itemFeedHeaderModel = new ItemFeedHeaderModel(entity, hasMoreFeed, OfflineType.FOLLOW, FeedPageType.FOLLOW);
                itemFeedHeaderModel.setStatisticBean(StatisticBean.builder().sourceType(1).build());
                itemFeedHeaderModel.setStatisticsHelper(statisticsHelper);
                data.add(itemFeedHeaderModel);
                // A feed type matching none of the three branches still gets header, footer and
                // divider rows, but no content row.
                if (FeedListType.getTypeByValue(entity.getFeedType()) == FeedListType.FEED_PHOTO_TYPE) {
                    ItemFeedContentModel itemFeedContentModel = new ItemFeedContentModel(entity, FeedPageType.FOLLOW, OfflineType.FOLLOW, hasMoreFeed);
                    itemFeedContentModel.setStatisticsHelper(statisticsHelper);
                    data.add(itemFeedContentModel);
                } else if (FeedListType.getTypeByValue(entity.getFeedType()) == FeedListType.FEED_VIDEO_TYPE) {
                    ItemFeedVideoContentModel itemFeedVideoContentModel = new ItemFeedVideoContentModel(FeedPageType.FOLLOW, entity, hasMoreFeed);
                    itemFeedVideoContentModel.setStatisticsHelper(statisticsHelper);
                    data.add(itemFeedVideoContentModel);
                } else if (FeedListType.getTypeByValue(entity.getFeedType()) == FeedListType.FEED_INTERACTION_VIDEO_TYPE) {
                    ItemFeedInteractionVideoContentModel itemFeedInteractionVideoContentModel = new ItemFeedInteractionVideoContentModel(FeedPageType.FOLLOW, entity, hasMoreFeed);
                    itemFeedInteractionVideoContentModel.setStatisticsHelper(statisticsHelper);
                    data.add(itemFeedInteractionVideoContentModel);
                }
                data.add(new ItemFeedDividerModel(ViewUtils.dpToPxFromApp(8.0F), entity.getFeedId()));
                data.add(new ItemFeedFooterModel(entity, FeedPageType.FOLLOW, hasMoreFeed));
                // add comment
                data.add(new ItemFeedOutSideCommentModel(entity, FeedPageType.FOLLOW, hasMoreFeed));
                // add time
                data.add(new ItemFeedTimestampModel(entity, !hasMoreFeed || isSelf));
                // divider height depends on whether the feed has text, tagged users or comments
                boolean haveTips = !(TextUtils.isEmpty(entity.getContent())
                        && (entity.getFeedFollowUserInfo() == null
                        || CollectionUtils.isEmpty(entity.getFeedFollowUserInfo().getList()))
                        && (entity.getComments() == null
                        || CollectionUtils.isEmpty(entity.getComments().getList())));
                // A feed with no text, no tagged users and no comments gets a 16dp divider; any
                // one of the three makes it 21dp.
                data.add(new ItemFeedDividerModel(ViewUtils.dpToPxFromApp(haveTips ? 21.0F : 16.0F), entity.getFeedId()));
                // At most one recommend card per call, placed after the first feed's rows when
                // shouldShowRecommend passes.
                if (!hasRecommendInserted && shouldShowRecommend(recommendFollowResult)) {
                    hasRecommendInserted = true;
                    data.add(new ItemRecommendFollowModel(recommendFollowResult.getList(), 4, -1L));
                }
            }
            adapter.notifyItemRangeInserted(oldSize, data.size() - oldSize);
        }
    }

    private void addStaggeredItems(List<ItemFeedDataEntity> dataList, String dateTip, RecommendFollowResponse.Result recommendFollowResult) {
        // The empty-follow guide is handled even when the feed list is empty. Feeds without an id
        // get no cell but can still trigger the date tip.
        addEmptyFollowGuide(recommendFollowResult);
        if (CollectionUtils.isEmpty(dataList)) {
            return;
        }
        List<FeedDataModel> data = adapter.getData();
        final int oldSize = data.size();
        for (ItemFeedDataEntity entity : dataList) {
            boolean isSelf = ProfileHelper.isSelf(entity.getUserId());

            addEmptyTip(isSelf, dateTip);

            if (TextUtils.isEmpty(entity.getFeedId())) {
                continue;
            }

            data.add(new ItemFeedStaggeredModel(entity, FeedPageType.FOLLOW));
        }
        adapter.notifyItemRangeInserted(oldSize, data.size() - oldSize);
    }

    /**
     * Adds the divider only when the list is empty or its first row is a send-status row;
     * otherwise nothing is added.
     */
    private void addDivider(List<FeedDataModel> data, int dividerDp, String postId) {
        if (ObjectUtils.isEmpty2(data)) {
            data.add(new ItemFeedDividerModel(ViewUtils.dpToPxFromApp((float) dividerDp), postId));
        } else if (hasSendingTail(data)) {
            data.add(new ItemFeedDividerModel(ViewUtils.dpToPxFromApp((float) dividerDp), postId));
        }
    }

    /**
     * The divider check runs before the card is appended, and both rows are reported as one
     * inserted range.
     */
    private void addRecommendFollow(RecommendFollowResponse.Result recommendFollowResult) {
        if (shouldShowRecommend(recommendFollowResult)) {
            List<FeedDataModel> data = adapter.getData();
            final int oldSize = data.size();
            addDivider(data, 30, "");
            data.add(new ItemRecommendFollowModel(recommendFollowResult.getList(), 4, -1L));
            adapter.notifyItemRangeInserted(oldSize, data.size() - oldSize);
        }
    }

    /**
     * Requires a non-empty user list and a pending refresh. It also requires that the style not be
     * EMPTY_FOLLOW_SHOW_CARD, which shows its own card in addEmptyFollowGuide.
     */
    private boolean shouldShowRecommend(RecommendFollowResponse.Result recommendFollowResult) {
        return recommendFollowResult != null
                && ObjectUtils.isNotEmpty(recommendFollowResult.getList())
                && refreshing
                && isEmptyFollowCardVisible();
    }

    /**
     * True when the list is non-empty and its first row is a send-status row.
     */
    private boolean hasSendingTail(List<FeedDataModel> data) {
        return ObjectUtils.isNotEmpty(data)
                && CollectionUtils.getFirst(data).getFeedDataType() == FeedDataModel.FeedDataType.SEND_FEED_STATUS;
    }

    private boolean isEmptyFollowCardVisible() {
        return EmptyFollowCardType.get(showStyle) != EmptyFollowCardType.EMPTY_FOLLOW_SHOW_CARD;
    }

    /**
     * Acts only on refresh with a recommend result. The guide row goes in front of the first
     * staggered cell, or at the end when there is none. NONE and HIDE_FOLLOW_BUTTON styles add
     * nothing. SHOW_CARD adds a card with the recommended users, or with an empty list. The
     * remaining listed styles add a guide text row. A full data-set change is reported even when
     * the default branch added nothing.
     */
    private void addEmptyFollowGuide(RecommendFollowResponse.Result recommendFollowResult) {
        List<FeedDataModel> data = adapter.getData();
        if (recommendFollowResult == null || data == null || !refreshing) {
            return;
        }
        int addPos = data.size();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof ItemFeedStaggeredModel) {
                addPos = i;
                break;
            }
        }
        if (EmptyFollowCardType.get(showStyle) == EmptyFollowCardType.EMPTY_FOLLOW_NONE
                || EmptyFollowCardType.get(showStyle) == EmptyFollowCardType.EMPTY_FOLLOW_HIDE_FOLLOW_BUTTON) {
            return;
        }
        switch (EmptyFollowCardType.get(showStyle)) {
            case EMPTY_FOLLOW_SHOW_CARD:
                data.add(addPos, new ItemEmptyFollowCardModel(hasRecommendUsers(recommendFollowResult) ? recommendFollowResult.getList() : new ArrayList()));
                break;
            case EMPTY_FOLLOW_HAS_SELF_FEED:
            case EMPTY_FOLLOW_SHOW_FOLLOW_BUTTON:
                data.add(addPos, new ItemEmptyFollowGuideModel(ResourceUtils.getString(R.string.text_follow_user_can_feed_and_video)));
                break;
            case EMPTY_FOLLOW_HAS_FOLLOW_USER_BUT_NOTHING:
            case EMPTY_FOLLOW_HAS_FOLLOW_USER_AND_HAS_SELF_FEED:
                data.add(addPos, new ItemEmptyFollowGuideModel(ResourceUtils.getString(R.string.text_follow_user_empty_feed)));
                break;
            default:
                break;
        }
        adapter.notifyDataSetChanged();
    }

    private boolean hasRecommendUsers(RecommendFollowResponse.Result recommendFollowResult) {
        return recommendFollowResult != null && ObjectUtils.isNotEmpty(recommendFollowResult.getList());
    }

    /**
     * Adds the tip only for a non-empty tip and a feed that is not the user's own, and never twice
     * in one list, since an existing tip row blocks it.
     */
    private void addEmptyTip(boolean isSelf, String dateTip) {
        List<FeedDataModel> data = adapter.getData();
        if (!TextUtils.isEmpty(dateTip) && !isSelf) {
            boolean containsEmptyTip = false;
            for (FeedDataModel feedDataModel : data) {
                if (feedDataModel.getFeedDataType() == FeedDataModel.FeedDataType.FEED_TIP_DIVIDER) {
                    containsEmptyTip = true;
                    break;
                }
            }
            if (!containsEmptyTip) {
                data.add(new ItemFeedEmptyTipModel(dateTip));
            }
        }
    }

    /**
     * Keeps send-status, live header, contact header and promote header rows, and staggered rows that are not
     * NORMAL (sending or failed drafts). Everything else is removed. The removed range is reported
     * as starting after the counted kept rows.
     */
    private void clearFeedItems(List<FeedDataModel> data) {
        // Kept rows are counted before any removal. For example, [send-status, promote header,
        // header, content, footer] keeps 2 and reports 3 rows removed starting at position 2. The
        // counted categories must match the skips below, or the reported range will not fit the
        // rows actually removed.
        int recommendSize = countRemovableItems(data);
        int remove = data.size() - recommendSize;
        Iterator<FeedDataModel> fe = data.iterator();
        while (fe.hasNext()) {
            FeedDataModel feedDataModel = fe.next();
            if (feedDataModel.getFeedDataType() == FeedDataModel.FeedDataType.FEED_STAGGER
                    && ((ItemFeedStaggeredModel) feedDataModel).getFeedStatus() != ItemFeedStaggeredModel.FeedStatus.NORMAL) {
                continue;
            }
            if (feedDataModel.getFeedDataType() == FeedDataModel.FeedDataType.SEND_FEED_STATUS) {
                continue;
            }
            if (feedDataModel.getFeedDataType() == FeedDataModel.FeedDataType.LIVE_HEADER) {
                continue;
            }
            if (feedDataModel.getFeedDataType() == FeedDataModel.FeedDataType.CONTACT_HEADER) {
                continue;
            }
            if (feedDataModel.getFeedDataType() == FeedDataModel.FeedDataType.FEED_PROMOTE_HEADER) {
                continue;
            }
            fe.remove();
        }
        adapter.notifyItemRangeRemoved(recommendSize, remove);
    }

    /**
     * Counts the rows that clearFeedItems keeps: send-status, live header, contact header, promote
     * header, and staggered cells whose status is not NORMAL.
     */
    private int countRemovableItems(List<FeedDataModel> data) {
        int recommendSize = 0;
        for (FeedDataModel feedDataModel : data) {
            if (feedDataModel.getFeedDataType() == FeedDataModel.FeedDataType.SEND_FEED_STATUS) {
                recommendSize += 1;
            } else if (feedDataModel.getFeedDataType() == FeedDataModel.FeedDataType.LIVE_HEADER) {
                recommendSize += 1;
            } else if (feedDataModel.getFeedDataType() == FeedDataModel.FeedDataType.CONTACT_HEADER) {
                recommendSize += 1;
            } else if (feedDataModel.getFeedDataType() == FeedDataModel.FeedDataType.FEED_PROMOTE_HEADER) {
                recommendSize += 1;
            } else if (feedDataModel.getFeedDataType() == FeedDataModel.FeedDataType.FEED_STAGGER
                    && ((ItemFeedStaggeredModel) feedDataModel).getFeedStatus() != ItemFeedStaggeredModel.FeedStatus.NORMAL) {
                recommendSize += 1;
            }
        }
        return recommendSize;
    }

    /**
     * Does nothing when no listener is set; the same holds for notifyListenerTip.
     */
    final void notifyRefreshState(boolean refreshing) {
        if (listener != null) {
            listener.onToggled(refreshing);
        }
    }

    private void notifyListenerTip(String dateTip) {
        if (listener != null) {
            listener.onTextChanged(dateTip);
        }
    }

    /**
     * Counts feeds created after the stored timestamp and stores the newest creation time seen.
     * For example, stored 1000 and feeds at 1200, 900 and 1500 give a count of 2 and store 1500.
     * While the stored value is 0, nothing is counted, but the newest time is still saved. The
     * provider is saved right away, and an empty string is returned when the count is zero.
     */
    private String buildNewlyFeedTip(FeedDataListResponse.FeedDataList feedDataList) {
        HomePageDataProvider homePageDataProvider = FlowApplication.getSharedPreferenceProvider().getHomePageDataProvider();
        long newlyItemFeedTimestamp = homePageDataProvider.getNewlyItemFeedTimestamp();
        long latestTimestamp = newlyItemFeedTimestamp;
        int newlyCount = 0;
        for (ItemFeedDataEntity entity : feedDataList.getFeedList().getList()) {
            if (newlyItemFeedTimestamp > 0L && entity.getCreatedTime() > newlyItemFeedTimestamp) {
                newlyCount++;
            }
            latestTimestamp = entity.getCreatedTime() > latestTimestamp ? entity.getCreatedTime() : latestTimestamp;
        }
        homePageDataProvider.setNewlyItemFeedTimestamp(latestTimestamp);
        homePageDataProvider.saveData();
        return newlyCount > 0 ? ResourceUtils.getFormattedString(R.string.text_newly_feed_count, Integer.valueOf(newlyCount)) : "";
    }

    private void requestContactsPermission() {
        // Without an attached activity nothing happens, so neither the contacts upload nor the
        // friend list load starts. When permission is already granted, contacts are uploaded at
        // once. Otherwise the fragment is flagged as requesting until the result arrives; a grant
        // uploads contacts, and a denial loads the friend list directly.
        if (fragment.getActivity() != null) {
            RxPermissions request = new RxPermissions(fragment.getActivity());
            if (request.isGranted("android.permission.READ_CONTACTS")) {
                this.viewModel.uploadAccreditContacts3();
            } else {
                fragment.setRequestingPermission(true);
                PermissionHelper.requestContacts(new PermissionHelper.PermissionResultListener() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        fragment.setRequestingPermission(false);
                        FollowFeedController.this.viewModel.uploadAccreditContacts3();
                    }

                    @Override
                    public void onRequestPermissionFailure() {
                        fragment.setRequestingPermission(false);
                        FollowFeedController.this.viewModel.loadFriendUserList();
                    }
                }, request);
            }
        }
    }


    public void addSendingFeeds() {
        if (adapter == null) return;
        // NewFollowFeedFragment shows each draft as its own staggered cell. Other fragments get
        // one send-status row at index 0 that replaces any earlier one. With no drafts stored, the
        // list is left alone.
        if (fragment instanceof NewFollowFeedFragment) {
            addSendingFeedItems();
        } else {
            LinkedList<ItemPrepareSendFeedData> prepareSendFeedDataList = FlowApplication.getSharedPreferenceProvider()
                    .getPrepareSendFeedDataProvider().getPrepareSendFeedDataList();
            if (!CollectionUtils.isEmpty(prepareSendFeedDataList)) {
                // 如果添加了SendStatusModel 一定要刷新下关注界面
                stopFragmentRefresh();

                List<FeedDataModel> dataList = adapter.getData();
                Iterator<FeedDataModel> iterator = dataList.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next() instanceof ItemSendFeedStatusModel) {
                        iterator.remove();
                    }
                }
                dataList.add(0, new ItemSendFeedStatusModel(prepareSendFeedDataList));
                // The same list instance is handed back to the adapter so it re-binds with the new
                // first row.
                adapter.setData(dataList);
            }
        }
    }


    /**
     * Photo drafts without photos are skipped. Each remaining draft is a FAIL or SENDING cell
     * inserted at the current first staggered index, which inverts their order. For example,
     * drafts A then B, with a list of [header, X], give [header, A, X] and then [header, B, A, X].
     */
    public void addSendingFeedItems() {
        if (adapter != null) {
            LinkedList<ItemPrepareSendFeedData> prepareSendFeedDataList = FlowApplication.getSharedPreferenceProvider().getPrepareSendFeedDataProvider().getPrepareSendFeedDataList();
            if (!CollectionUtils.isEmpty(prepareSendFeedDataList)) {
                // 如果添加了SendStatusModel 一定要刷新下关注界面
                stopFragmentRefresh();

                List<FeedDataModel> dataList = adapter.getData();
                for (ItemPrepareSendFeedData sendFeedData : prepareSendFeedDataList) {
                    if (CollectionUtils.isEmpty(sendFeedData.getSendPostPhotos()) && FeedListType.getTypeByValue(sendFeedData.getFeedType()) == FeedListType.FEED_PHOTO_TYPE) {
                        continue;
                    }
                    ItemFeedStaggeredModel.FeedStatus feedStatus = sendFeedData.getDataHandler().isShowFailStatus() ? ItemFeedStaggeredModel.FeedStatus.FAIL
                            : ItemFeedStaggeredModel.FeedStatus.SENDING;
                    ItemFeedStaggeredModel sendFeedStatusModel = new ItemFeedStaggeredModel(feedStatus, sendFeedData, FeedPageType.FOLLOW);
                    dataList.add(findFirstStaggeredIndex(), sendFeedStatusModel);
                }
                adapter.setData(dataList);
            }
        }

    }

    /**
     * Returns the index of the first staggered cell, or 0 when the list has none.
     */
    private int findFirstStaggeredIndex() {
        List<FeedDataModel> dataList = adapter.getData();
        int index = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) instanceof ItemFeedStaggeredModel) {
                return i;
            }
        }
        return index;
    }


    /**
     * Has an effect only for FollowFeedFragment, where it calls scrollToTopAndRefresh; other
     * fragment types are left unchanged.
     */
    private void stopFragmentRefresh() {
        if (fragment != null && fragment instanceof FollowFeedFragment) {
            ((FollowFeedFragment) fragment).scrollToTopAndRefresh();
        }
    }
}
