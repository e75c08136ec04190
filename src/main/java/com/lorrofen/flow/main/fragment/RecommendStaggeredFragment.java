/*
 * Shows one recommendation channel's feed as a two-column staggered list inside a lazily loaded
 * fragment. newInstance stores the channel as JSON and the page type as an enum ordinal, and
 * onCreate reads them back to build the RecommendChannelView helper. initView then gives that
 * helper its recycler view, layout manager and adapter, creates the RecommendFeedHelper2 presenter
 * that loads from cache, refreshes and pages, and attaches the pull and scroll listeners.
 * Main-thread EventBus events update, remove or scroll to feeds through the presenter and helper.
 * When scrolling settles, the visible range is measured and videos for qualifying visible entries
 * are prefetched.
 */
package com.lorrofen.flow.main.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.recyclerview.CommonStaggeredLayoutManager;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.recyclerview.StaggeredGridItemDecoration;
import com.lorrofen.flow.data.event.DoubleClickLikeEvent;
import com.lorrofen.flow.data.event.FeedItemUpdateEvent;
import com.lorrofen.flow.data.event.RecChannelFeedScrollToPositionEvent;
import com.lorrofen.flow.data.event.RefreshProfileFeedEvent;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.Refreshable;
import com.lorrofen.flow.main.adapter.HomeRecommendFeedAdapter;
import com.lorrofen.flow.main.helper.RecommendChannelView;
import com.lorrofen.flow.main.helper.RecommendFeedHelper2;
import com.lorrofen.flow.main.mvp.model.ItemRecommendStaggeredModel;
import com.lorrofen.flow.main.mvp.model.RecommendFeedModel;
import com.lorrofen.flow.main.viewmodel.RecommendPageViewModel;
import com.lorrofen.flow.utils.UserUtils;
import com.daltanex.videoplayer.utils.Debuger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class RecommendStaggeredFragment extends AsyncLoadFragment implements Refreshable {

    private RecChannelsResponse.Channel channel;
    private FeedPageType pageType;
    private PullRecyclerView pullRecyclerView;
    private RecommendChannelView feedHelper;
    private RecommendPageViewModel viewModel;
    private HomeRecommendFeedAdapter adapter;

    private PullRecyclerView.ScrollCallback scrollCallback;

    private int mVisibleCount = 0;
    private int mVisibleFirst = 0;
    private int mVisibleLast = 0;

    /**
     * Created in setupPresenter. It stays null until the first view is made, which is why the
     * event handlers check it or the adapter.
     */
    RecommendFeedHelper2 feedPresenter;

    public static RecommendStaggeredFragment newInstance(RecChannelsResponse.Channel channel, FeedPageType pageType) {
        Bundle bundle = new Bundle();
        RecommendStaggeredFragment recommendFragment = new RecommendStaggeredFragment();
        // The bundle is attached before it is filled, which works because the fragment holds this
        // same Bundle object and sees the later puts.
        recommendFragment.setArguments(bundle);
        bundle.putString("key_recommend_channel", JsonUtils.getPlainGson().toJson(channel));
        // Only the ordinal is stored, and onCreate turns it back into a type with
        // FeedPageType.get. Reordering the enum constants would therefore change the type a
        // recreated fragment gets.
        bundle.putInt("key_feed_page_type", pageType.ordinal());
        return recommendFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLazyLoadEnabled(true);
        // Registered here and unregistered in onDestroy, so a view made again for the same fragment
        // still gets the events; the handlers check for a missing adapter or presenter until the
        // first view is made.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            final String channelJson = getArguments().getString("key_recommend_channel");
            this.channel = JsonUtils.getPlainGson().fromJson(channelJson, RecChannelsResponse.Channel.class);
            this.pageType = FeedPageType.get(getArguments().getInt("key_feed_page_type", 0));
        }
        // Built even when there are no arguments, in which case channel and pageType are both
        // null.
        this.feedHelper = new RecommendChannelView(channel, pageType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend_staggered;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(RecChannelFeedScrollToPositionEvent event) {
        // Acts only while the fragment is visible to the user and the event's channel id matches
        // this channel. A LOAD_DATA event with null data, or any event arriving before the
        // presenter exists, falls through to the scroll-to-feed branch.
        if (getUserVisibleHint() && feedHelper != null && event.getChannelId() == feedHelper.getChannelId()) {
            if (event.getType() == RecChannelFeedScrollToPositionEvent.Type.LOAD_DATA && event.getChannelFeedData() != null
                    && feedPresenter != null) {
                feedPresenter.handleFeedData(false, event.getChannelFeedData(), pageType);
            } else {
                if (feedHelper != null && ObjectUtils.isNotEmpty(event.getFeedId())) {
                    feedHelper.scrollToFeed(event.getFeedId());
                }
            }
        }
    }

    public void onEventMainThread(DoubleClickLikeEvent event) {
        // The adapter and the presenter are both set in the same initView call, so a non-null
        // adapter means feedPresenter is set too.
        if (adapter != null) {
            feedPresenter.updateLikeState(event.isLike(), event.getFeedId(), adapter);
        }
    }

    public void onEventMainThread(RefreshProfileFeedEvent event) {
        if (adapter != null) {
            feedPresenter.removeFeed(event.getFeedId(), adapter);
        }
    }

    public void onEventMainThread(FeedItemUpdateEvent event) {
        if (adapter != null) {
            ItemFeedDataEntity feedItemData = event.feedDataEntity;
            if (feedItemData != null) {
                feedPresenter.updateFeed(feedItemData, adapter);
            }
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        pullRecyclerView = (PullRecyclerView) view.findViewById(R.id.recyclerView);
        this.feedHelper.setRecyclerView(pullRecyclerView);
        viewModel = ViewModelProviders.of(this).get(RecommendPageViewModel.class);
        setupRecyclerView();
        setupPresenter();
        setupListeners();
    }

    private void setupRecyclerView() {
        pullRecyclerView.setCanRefresh(true);
        pullRecyclerView.setPreLoadPosition(PullRecyclerView.PreLoadPosition.THE_END_OF_THIRD_ITEM);
        pullRecyclerView.setLoadMoreEnabled(true, true);
        pullRecyclerView.setPaddingTop(feedHelper.isTopPaddingDisabled() ? 0 : 20);
        RecyclerView recyclerView = pullRecyclerView.getRecyclerView();
        recyclerView.setClipToPadding(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // With no item animator, like-state and feed updates redraw in place without change
        // animations.
        recyclerView.setItemAnimator(null);
        // The decoration gets a span count of 2, which must match the two columns of the layout
        // manager created below.
        RecyclerView.ItemDecoration staggeredGridItemDecoration = new StaggeredGridItemDecoration(2);
        recyclerView.addItemDecoration(staggeredGridItemDecoration);

        CommonStaggeredLayoutManager layoutManager = new CommonStaggeredLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        feedHelper.setLayoutManager(layoutManager);
        pullRecyclerView.setLayoutManager(layoutManager);

        adapter = new HomeRecommendFeedAdapter();
        feedHelper.setAdapter(adapter);
        // Starting from an empty list keeps getData non-null, which reportExposure and
        // notifyDataChanged rely on.
        adapter.setData(new ArrayList<>());
        pullRecyclerView.setAdapter(adapter);
    }

    private void setupPresenter() {
        feedPresenter = new RecommendFeedHelper2(feedHelper, this, viewModel, pageType);
        feedPresenter.loadFromCache();
        // The presenter calls reportExposure through this listener, so prefetching also runs after
        // loads and not only after scrolling.
        feedPresenter.setListener(this::reportExposure);
    }

    private void setupListeners() {
        pullRecyclerView.setLoadMoreListener(() -> feedPresenter.loadMore());
        pullRecyclerView.setOnPullRefreshListener(() -> feedPresenter.refresh());
        // Retrying after a failed page reuses loadMore rather than a full refresh.
        pullRecyclerView.setReloadListener(() -> feedPresenter.loadMore());
        pullRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is skipped while a pull refresh is running and is only checked once
                // scrolling has stopped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !pullRecyclerView.isRefreshing()) {
                    //检测曝光
                    feedHelper.exposeVisibleFeeds();
                    reportExposure();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Upward scrolling needs a larger step than downward. For example, dy -40 calls
                // onScrollUp. A dy of 30 calls onScrollDown only while the list is flinging or
                // settling, and does nothing while the user is dragging.
                if (dy < 0 && Math.abs(dy) > 37.5) {
                    if (scrollCallback != null) {
                        scrollCallback.onScrollUp();
                    }
                } else if (dy > 0 && Math.abs(dy) > 25 && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (scrollCallback != null) {
                        scrollCallback.onScrollDown();
                    }
                }
            }
        });
    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    public void onRefresh() {
        if (feedHelper != null) {
            feedHelper.scrollToTop();
        }
    }

    public void setScrollCallback(PullRecyclerView.ScrollCallback scrollCallback) {
        // A null callback is ignored and the earlier one is kept.
        if (scrollCallback != null) {
            this.scrollCallback = scrollCallback;
        }
    }

    private void updateVisibleRange() {
        RecyclerView.LayoutManager layoutManager = pullRecyclerView.getLayoutManager();
        if (layoutManager instanceof CommonStaggeredLayoutManager) {
            // The arrays hold one position per column, but only column 0's entries are read. For
            // example, if column 0 shows positions 4 to 9, the count is 9 - 4 + 1 = 6.
            int[] firstVisibleItemPositions = new int[((CommonStaggeredLayoutManager) layoutManager).getSpanCount()];
            int[] lastVisibleItemPositions = new int[((CommonStaggeredLayoutManager) layoutManager).getSpanCount()];

            ((CommonStaggeredLayoutManager) layoutManager).findFirstVisibleItemPositions(firstVisibleItemPositions);
            ((CommonStaggeredLayoutManager) layoutManager).findLastVisibleItemPositions(lastVisibleItemPositions);
            // An empty column reports RecyclerView.NO_POSITION (-1). reportExposure skips any
            // index that falls outside the data as a result.
            mVisibleFirst = firstVisibleItemPositions[0];
            mVisibleLast = lastVisibleItemPositions[0];
            mVisibleCount = mVisibleLast - mVisibleFirst + 1;

            Debuger.printfLog("mVisibleLast:" + mVisibleLast + " mVisibleFirst:" + mVisibleFirst + " mVisibleCount:" + mVisibleCount);
        }
    }

    final void reportExposure() {
        // With no data there is nothing to measure, so the method returns before touching the
        // layout manager.
        if (adapter == null || adapter.getData() == null || adapter.getData().size() <= 0) {
            return;
        }
        updateVisibleRange();
        for (int i = 0; i < mVisibleCount; i++) {
            // Guards against stale or -1 positions. Each index is checked against the adapter's
            // current list size before get is called.
            if (mVisibleFirst + i < 0 || mVisibleFirst + i >= adapter.getData().size()) {
                continue;
            }
            RecommendFeedModel recModelAtPosition = adapter.getData().get(mVisibleFirst + i);
            if (recModelAtPosition instanceof ItemRecommendStaggeredModel) {
                ItemFeedDataEntity itemFeedData = ((ItemRecommendStaggeredModel) recModelAtPosition).getItemFeedData();
                // Only entries whose feed type is above 1 are passed to prefetchFeedVideo. Other
                // model types in the list are skipped by the instanceof check.
                if (itemFeedData.getFeedType() > 1) {
                    UserUtils.prefetchFeedVideo(itemFeedData);
                }
            }
        }
    }

    public void notifyDataChanged() {
        if (adapter != null) {
            // An empty list is never redrawn, so this call does nothing before the first data
            // arrives.
            if (adapter.getData() == null || adapter.getData().size() <= 0) {
                return;
            }
            adapter.notifyDataSetChanged();
        }
    }
}
