/*
 * Shows one recommend channel's feed in a pull-to-refresh list. initViews sets up the list and
 * adapter, then builds a RecommendChannelDataHelper around the adapter and view model. It wires
 * the listeners and reads the channel's local cache, showing cached feeds first and refreshing
 * unless data is already marked loaded. Refresh, pull-refresh and load-more all call
 * viewModel.loadRecChannelFeed for the channel id. They differ in the timestamp sent (0 for a full
 * refresh, the helper's recommendation timestamp otherwise) and in the refreshing flag set on the
 * helper. Feed data and scroll requests for this channel also arrive as EventBus events. When
 * scrolling settles, the completely visible range is reported to the helper, and silent video
 * playback is paused or resumed as the fragment's visibility changes.
 */
package com.lorrofen.flow.main.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.location.GeoLocation;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.recyclerview.FlowLinearLayoutManager;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.event.RecChannelFeedScrollToPositionEvent;
import com.lorrofen.flow.data.model.main.response.FeedDataListResponse;
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;
import com.lorrofen.flow.data.persistence.provider.HomePageDataProvider;
import com.lorrofen.flow.data.room.recommend.RecommendCacheManager;
import com.lorrofen.flow.data.room.recommend.entity.FeedRoomEntity;
import com.lorrofen.flow.listener.Refreshable;
import com.lorrofen.flow.main.adapter.HomeRecommendFeedAdapter;
import com.lorrofen.flow.main.helper.RecommendChannelDataHelper;
import com.lorrofen.flow.main.mvp.model.RecommendFeedModel;
import com.lorrofen.flow.main.viewmodel.RecommendPageViewModel;
import com.daltanex.videoplayer.QQWSilentMultiVideoManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐channel子模块fragment
 */

public class ItemRecommendChannelFragment extends AsyncLoadFragment implements Refreshable {
    /**
     * Assigned by ButterKnife in initViews; null before that.
     */
    @Bind(R.id.recyclerView_recommend_channel)
    PullRecyclerView recyclerViewRecommendChannel;
    //所属的渠道
    RecChannelsResponse.Channel channel;

    /**
     * Created in initViews; null until then, which is why the visibility handlers and the event
     * handler check it.
     */
    RecommendChannelDataHelper dataHelper;
    RecommendPageViewModel viewModel;
    HomePageDataProvider dataProvider;
    HomeRecommendFeedAdapter feedAdapter;
    /**
     * Only read when the data helper is constructed in initViews, so the setter must be called
     * before the view is created to have any effect.
     */
    private FeedDataListResponse.HomeFollowGuideRecommend followGuideRecommend;
    /**
     * When true, a cache hit only shows the cached feeds and skips the follow-up refresh.
     */
    boolean dataLoaded;
    private PullRecyclerView.ScrollCallback scrollCallback;

    public void setChannel(RecChannelsResponse.Channel channel) {
        this.channel = channel;
    }

    public RecChannelsResponse.Channel getChannel() {
        return channel;
    }

    public void setFollowGuideRecommend(FeedDataListResponse.HomeFollowGuideRecommend followGuideRecommend) {
        this.followGuideRecommend = followGuideRecommend;
    }

    public void setDataLoaded(boolean dataLoaded) {
        this.dataLoaded = dataLoaded;
    }

    /**
     * The channel may be null; getChannelId then yields 0 and no search bar row is added.
     */
    public static ItemRecommendChannelFragment newInstance(RecChannelsResponse.Channel channel) {
        ItemRecommendChannelFragment fragment = new ItemRecommendChannelFragment();
        fragment.setChannel(channel);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLazyLoad(true);
        // Registered here and unregistered in onDestroy, so both calls span the fragment lifecycle.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_recommend_channel;
    }

    /**
     * 如果有未消费的推荐达人数据，那么优先使用推荐达人数据，否则刷新
     */
    public void tryLoadFollowGuide() {
        // Example: no stored recommend, or one already consumed, goes to a normal refresh. An
        // unconsumed recommend with feeds is shown instead. An unconsumed recommend with an empty
        // feed list does neither, so nothing loads.
        FeedDataListResponse.HomeFollowGuideRecommend followGuideRecommend = FlowApplication.getSharedPreferenceProvider().getFollowGuideRecommendDataProvider().getHomeFollowGuideRecommend();
        if (followGuideRecommend == null || followGuideRecommend.isConsumeClickFeed()) {
            refreshFeeds();
        } else {
            if (ObjectUtils.isNotEmpty(followGuideRecommend.getFeeds())){
                applyFollowGuideRecommend(followGuideRecommend);
            }
        }
    }

    /**
     * Marks the recommend consumed before using it, so a later tryLoadFollowGuide on the same
     * object refreshes instead of showing it again. Its feeds and recommendation time are wrapped
     * as channel feed data for this channel and passed to the helper with refreshing set, the same
     * path used for loaded results.
     */
    private void applyFollowGuideRecommend(FeedDataListResponse.HomeFollowGuideRecommend followGuideRecommend) {
        followGuideRecommend.setConsumeClickFeed(true);
        dataHelper.setRecoTimestamp(followGuideRecommend.getRecoTime());
        final RecChannelFeedResponse.RecChannelFeedData recChannelFeedData = new RecChannelFeedResponse.RecChannelFeedData();
        recChannelFeedData.setReqChannelId(getChannelId());
        recChannelFeedData.setRecoTimestamp(followGuideRecommend.getRecoTime());
        recChannelFeedData.setRows(followGuideRecommend.getFeeds());
        dataHelper.setRefreshing(true);
        dataHelper.onFeedDataLoaded(recChannelFeedData, channel);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        dataProvider = FlowApplication.getHomePageDataProvider();
        viewModel = ViewModelProviders.of(this).get(RecommendPageViewModel.class);

        // Load-more is triggered once the end of the third item is reached, not only at the bottom
        // of the list.
        recyclerViewRecommendChannel.setPreLoadPosition(PullRecyclerView.PreLoadPosition.THE_END_OF_THIRD_ITEM);
        recyclerViewRecommendChannel.setLoadMoreEnabled(true, true);
        recyclerViewRecommendChannel.setCanRefresh(true);
        recyclerViewRecommendChannel.getRecyclerView().setItemAnimator(null);

        LinearLayoutManager layoutManager = new FlowLinearLayoutManager(getContext());
        recyclerViewRecommendChannel.setLayoutManager(layoutManager);
        // Prefetch is turned off on the manager after it is attached to the list.
        layoutManager.setItemPrefetchEnabled(false);

        feedAdapter = new HomeRecommendFeedAdapter();
        List<RecommendFeedModel> list = new ArrayList<>();
        // Only a single-recommend-page channel gets a search bar row at position 0, so feed rows
        // appended later start after it.
        if(channel != null && channel.isSingleRecommendPage()){
            list.add(new RecommendFeedModel(RecommendFeedModel.RecommendStyleType.ITEM_SEARCH_BAR));
        }
        feedAdapter.setData(list);

        recyclerViewRecommendChannel.setAdapter(feedAdapter);

        // The helper must exist before initListeners and loadRoomCache, since both hand it work or
        // callbacks that use it.
        dataHelper = new RecommendChannelDataHelper(this, followGuideRecommend, feedAdapter, viewModel);
        dataHelper.setChannel(channel);
        initListeners();
        loadRoomCache();

        recyclerViewRecommendChannel.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is an int, so upward moves need at least 38 px per event and downward moves
                // at least 26. For example, dy of -30 is ignored and -40 calls onScrollUp; dy of
                // 30 is ignored while dragging and calls onScrollDown once the list is settling.
                if (dy < 0 && Math.abs(dy) > 37.5) {
                    if (scrollCallback != null) {
                        scrollCallback.onScrollUp();
                    }
                } else if (dy > 0 && Math.abs(dy) > 25) {
                    // While the finger is down, downward scrolls are not reported.
                    if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
                        return;
                    } else {
                        if (scrollCallback != null) {
                            scrollCallback.onScrollDown();
                        }
                    }
                }
            }
        });
    }

    /**
     * A null argument is ignored, so once a callback is set it cannot be cleared through this
     * method.
     */
    public void setScrollCallback(PullRecyclerView.ScrollCallback scrollCallback){
        if(scrollCallback != null){
            this.scrollCallback = scrollCallback;
        }
    }

    /**
     * Left empty; the first load starts from initViews through loadRoomCache instead.
     */
    @Override
    protected void loadData() {

    }

    private void loadRoomCache() {
        // Reads the cache for this channel id; the result comes back through the two actions, one
        // for a found entry and one for none.
        RecommendCacheManager.getInstance().loadFeed(getChannelId(),ItemRecommendChannelDataAction.create(this),ItemRecommendChannelVoidAction.create(this));
    }

    // 读取到本地缓存后先展示缓存，尚未加载过数据时再刷新
    static void onRoomCacheLoaded(ItemRecommendChannelFragment fragment, FeedRoomEntity cache) {
        // Cached feeds are appended after whatever the adapter already holds, such as the search
        // bar row, with timestamp 0. A refresh follows unless data is already marked loaded, so
        // cached content shows while fresh data loads.
        List<RecommendFeedModel> list = fragment.feedAdapter.getData();
        fragment.dataHelper.appendFeedModels(fragment.channel, list, cache.getFeedDataList(), 0L);
        if (!fragment.dataLoaded) {
            fragment.refreshFeeds();
        }
    }

    /**
     * With no cache there is nothing to show, so a full refresh starts at once.
     */
    static void onRoomCacheMissing(ItemRecommendChannelFragment fragment, Void unused) {
        fragment.refreshFeeds();
    }

    /**
     * 刷新某个推荐的数据并展示
     */
    public void refreshFeeds() {
        // A null cached location sends an empty location name. Timestamp 0 asks for the channel's
        // first page, unlike pull-refresh and load-more, which send the helper's timestamp.
        GeoLocation location = dataProvider.getCacheLocation();
        recyclerViewRecommendChannel.setRefreshing(true);
        dataHelper.setRefreshing(true);
        //加载某个channal下的某一页数据
        viewModel.loadRecChannelFeed(getChannelId(), 0L, location == null ? "" : location.getName());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can run before initViews; the dataHelper check skips video control until the view
        // is set up.
        super.setUserVisibleHint(isVisibleToUser);
        if (dataHelper != null) {
            if (isVisibleToUser) {
                QQWSilentMultiVideoManager.onResumeAll();
            } else {
                QQWSilentMultiVideoManager.onPauseAll();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (dataHelper != null) {
            if (!hidden) {
                QQWSilentMultiVideoManager.onResumeAll();
            } else {
                QQWSilentMultiVideoManager.onPauseAll();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment leaves videos alone on resume and pause; onHiddenChanged handles the
        // hidden case.
        if (!isHidden()) {
            QQWSilentMultiVideoManager.onResumeAll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            QQWSilentMultiVideoManager.onPauseAll();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate, so events stop arriving once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Called on the main thread by EventBus. Only the visible fragment whose channel id matches
     * acts on the event. LOAD_DATA hands the carried feed data to the helper with refreshing
     * cleared; any other type scrolls to the given feed id.
     */
    public void onEventMainThread(RecChannelFeedScrollToPositionEvent event) {
        if (getUserVisibleHint() &&
                dataHelper != null &&
                channel != null &&
                event.getChannelId() == channel.getId()) {
            if (event.getType() == RecChannelFeedScrollToPositionEvent.Type.LOAD_DATA) {
                dataHelper.setRefreshing(false);
                dataHelper.onFeedDataLoaded(event.getChannelFeedData(), channel);
            } else {
                dataHelper.scrollToFeed(event.getFeedId(), recyclerViewRecommendChannel);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Only scrolls back to the top; it does not reload data.
        if (recyclerViewRecommendChannel != null) {
            recyclerViewRecommendChannel.scrollToPosition(0);
        }
    }

    public int getChannelId() {
        // Returns 0 when no channel is set, and that 0 is then sent in cache and feed requests.
        return channel == null ? 0 : channel.getId();
    }

    private void initListeners() {
        dataHelper.setListener(new ItemRecommendChannelHelperListener(this));

        dataHelper.setBooleanCallback(ItemRecommendChannelBooleanAction.create(this));

        recyclerViewRecommendChannel.setOnPullRefreshListener(ItemRecommendChannelRefreshListener.create(this));
        recyclerViewRecommendChannel.setLoadMoreListener(ItemRecommendChannelLoadMoreListener.create(this));
        recyclerViewRecommendChannel.setReloadListener(ItemRecommendChannelRetryListener.create(this));
        recyclerViewRecommendChannel.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Reporting waits until the list is idle and not loading, so positions are not
                // reported mid-scroll or while rows are changing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerViewRecommendChannel.isLoading()) {
                    //RecyclerView停止滑动时处理可见条目
                    reportVisibleRange();
                }
            }
        });
    }

    static void setCanLoadMore(ItemRecommendChannelFragment fragment, Boolean enabled) {
        // A null Boolean counts as false, which disables load-more.
        boolean loadMoreEnabled = enabled != null && enabled;
        fragment.recyclerViewRecommendChannel.setCanLoadMore(loadMoreEnabled);
    }

    // 下拉刷新
    static void pullRefresh(ItemRecommendChannelFragment fragment) {
        // Sets the refreshing flag before the request is sent; loadMore sends the same request but
        // clears the flag.
        fragment.dataHelper.setRefreshing(true);
        // refreshData(true) is called only while the list is already loading.
        if (fragment.recyclerViewRecommendChannel.isLoading()) {
            fragment.recyclerViewRecommendChannel.refreshData(true);
        }
        GeoLocation location = fragment.dataProvider.getCacheLocation();
        fragment.viewModel.loadRecChannelFeed(fragment.getChannelId(), fragment.dataHelper.getRecoTimestamp(), location == null ? "" : location.getName());
    }

    // 加载更多
    static void loadMore(ItemRecommendChannelFragment fragment) {
        // The request matches pullRefresh's apart from the refreshing flag, which is false here.
        fragment.dataHelper.setRefreshing(false);
        GeoLocation location = fragment.dataProvider.getCacheLocation();
        fragment.viewModel.loadRecChannelFeed(fragment.getChannelId(), fragment.dataHelper.getRecoTimestamp(), location == null ? "" : location.getName());
    }

    final void reportVisibleRange() {
        if (recyclerViewRecommendChannel != null) {
            // The cast holds because initViews installs a FlowLinearLayoutManager assigned as a
            // LinearLayoutManager. When no item is fully visible, both positions are
            // RecyclerView.NO_POSITION (-1) and are passed on unchanged.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerViewRecommendChannel.getRecyclerView().getLayoutManager();
            int firstCompletelyVisibleItemPosition =
                    layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            dataHelper.exposeVisibleItems(firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition, getChannelId());
        }

    }

}
