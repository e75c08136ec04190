/*
 * Runs a two-column staggered video feed tab that is built only after its recommended channels
 * arrive. onCreate registers with EventBus and reads the page type, and initViews gets the view
 * models and starts observing and loading channels. The first channel then drives
 * setupRecyclerView, setupFeedHelper and setupListeners, in that order. Pull, load-more and reload
 * callbacks reach recommendHelper through the static methods. Idle scrolls report exposures and
 * pass visible video items to UserUtils.prefetchFeedVideo, EventBus events update likes, removals,
 * edits, scrolling and auto-play rebinds, and visibility changes begin and end the "video_double"
 * analytics flow.
 */
package com.lorrofen.flow.feed.video.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCFlow;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCPageShow;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.commonui.recyclerview.CommonStaggeredLayoutManager;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.recyclerview.StaggeredGridItemDecoration;
import com.lorrofen.flow.data.event.AutoPlayStatusEvent;
import com.lorrofen.flow.data.event.DoubleClickLikeEvent;
import com.lorrofen.flow.data.event.FeedItemUpdateEvent;
import com.lorrofen.flow.data.event.RecChannelFeedScrollToPositionEvent;
import com.lorrofen.flow.data.event.RefreshProfileFeedEvent;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.main.adapter.HomeRecommendFeedAdapter;
import com.lorrofen.flow.main.helper.RecommendChannelView;
import com.lorrofen.flow.main.helper.RecommendFeedHelper2;
import com.lorrofen.flow.main.helper.RecommendFeedInserter;
import com.lorrofen.flow.main.mvp.model.ItemMainVideoRecommendStaggeredModel;
import com.lorrofen.flow.main.mvp.model.RecommendFeedModel;
import com.lorrofen.flow.main.viewmodel.MainTabVideoViewModel;
import com.lorrofen.flow.main.viewmodel.RecommendPageViewModel;
import com.lorrofen.flow.listener.Refreshable;
import com.lorrofen.flow.utils.UserUtils;
import com.daltanex.videoplayer.utils.Debuger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FeedMainTabDoubleVideoFragment extends AsyncLoadFragment implements Refreshable {

    PullRecyclerView recyclerView;
    RecommendChannelView feedHelper;
    RecommendFeedHelper2 recommendHelper;
    RecChannelsResponse.Channel channel;
    private RecommendPageViewModel recommendViewModel;
    private HomeRecommendFeedAdapter adapter;
    FeedPageType pageType;
    private MainTabVideoViewModel mainTabViewModel;
    /**
     * Visible range taken from the first column only; updateVisibleRange fills these values and
     * reportVisibleVideos reads them.
     */
    private int mVisibleLast = 0;
    private int mVisibleFirst = 0;
    private int mVisibleCount = 0;

    private boolean userVisible;
    /**
     * Records that setUserVisibleHint already began the flow, so onResume does not begin it a
     * second time; onStop clears it.
     */
    private boolean flowBegun;

    public static FeedMainTabDoubleVideoFragment newInstance(FeedPageType type) {
        Bundle bundle = new Bundle();
        FeedMainTabDoubleVideoFragment fragment = new FeedMainTabDoubleVideoFragment();
        fragment.setArguments(bundle);

        bundle.putInt("key_feed_page_type", type.ordinal());
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Becoming visible posts a page-show event and begins the flow; becoming hidden ends the
        // flow.
        if (isVisibleToUser) {
            FlowUBCPageShow.eventMainTabShow("video_double");
            FlowUBCFlow.beginFlow("video_double");
            flowBegun = true;
        } else {
            FlowUBCFlow.endFlow("video_double");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers returning to a tab that stayed visible: onStop ended the flow and cleared
        // flowBegun, so the flow is begun again here.
        if (userVisible && !flowBegun) {
            FlowUBCPageShow.eventMainTabShow("video_double");
            FlowUBCFlow.beginFlow("video_double");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        flowBegun = false;
        FlowUBCFlow.endFlow("video_double");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLazyLoad(true);
        // Registered in onCreate and unregistered in onDestroy, so it stays registered while the
        // view is recreated.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            // Without arguments pageType stays null, and that null is then passed to the channel
            // view and the feed helper.
            pageType = FeedPageType.get(getArguments().getInt("key_feed_page_type", 0));
        }
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        recyclerView = (PullRecyclerView) rootView.findViewById(R.id.recyclerView);
        recommendViewModel = ViewModelProviders.of(this).get(RecommendPageViewModel.class);
        // Channel loading starts as soon as the view is built; loadData stays empty because the
        // channel observer builds the list instead.
        observeChannels();
    }

    @Override
    protected void loadData() {

    }

    private void observeChannels() {
        mainTabViewModel = ViewModelProviders.of(this).get(MainTabVideoViewModel.class);
        mainTabViewModel.getRecChannels().observe(this, DoubleVideoChangeObserver.create(this));
        mainTabViewModel.loadRecChannels();
    }

    // Builds the feed list for the first recommended channel once channels are loaded
    static void onRecChannelsChanged(FeedMainTabDoubleVideoFragment fragment, Resource resource) {
        // Continues only for a non-null resource that has finished loading and carries data; any
        // other emission, including a loading one, leaves the tab unchanged.
        if ((resource == null || !resource.isLoading()) && resource != null && resource.data != null) {
            RecChannelsResponse.RecChannelsData data = ((RecChannelsResponse) resource.data).getData();
            if (data != null) {
                List<RecChannelsResponse.Channel> channels = data.getChannels();
                // Only the first channel is used; a null or empty channel list builds nothing.
                if (channels != null && channels.size() > 0) {
                    fragment.channel = channels.get(0);
                    // feedHelper must exist before setupRecyclerView, which reads its padding
                    // setting and gives it the layout manager and adapter. setupFeedHelper needs
                    // both of those, and setupListeners runs last so its callbacks find
                    // recommendHelper already set.
                    fragment.feedHelper = new RecommendChannelView(fragment.channel, fragment.pageType);
                    fragment.feedHelper.setRecyclerView(fragment.recyclerView);
                    fragment.setupRecyclerView();
                    fragment.setupFeedHelper();
                    fragment.setupListeners();
                }
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_main_tab_double_video;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    final void setupRecyclerView() {
        recyclerView.setCanRefresh(true);

        recyclerView.setPreLoadPosition(PullRecyclerView.PreLoadPosition.THE_END_OF_THIRD_ITEM);
        recyclerView.setLoadMoreEnabled(true, true);

        // Top padding is 20 unless the channel view disables it; clipToPadding false below lets
        // items scroll into that padding.
        recyclerView.setPaddingTop(feedHelper.isTopPaddingDisabled() ? 0 : 20);

        RecyclerView contentRecycler = recyclerView.getRecyclerView();
        contentRecycler.setClipToPadding(false);
        contentRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // With no item animator, the notifyItemChanged and notifyDataSetChanged calls redraw rows
        // without animation.
        contentRecycler.setItemAnimator(null);
        contentRecycler.addItemDecoration(new StaggeredGridItemDecoration(2));

        // Two spans, matching the StaggeredGridItemDecoration(2) above; the same instance goes to
        // feedHelper and to the list.
        CommonStaggeredLayoutManager layoutManager = new CommonStaggeredLayoutManager(2, 1);
        feedHelper.setLayoutManager(layoutManager);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new HomeRecommendFeedAdapter();
        ((RecommendFeedInserter) feedHelper).setAdapter(adapter);
        adapter.setData(new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    final void setupFeedHelper() {
        recommendHelper = new RecommendFeedHelper2(feedHelper, this, recommendViewModel, pageType);
        recommendHelper.loadFromCache();
        recommendHelper.setListener(DoubleVideoTabListener.create(this));
    }

    final void setupListeners() {
        recyclerView.setLoadMoreListener(DoubleVideoPullRefreshListener.create(this));
        recyclerView.setOnPullRefreshListener(DoubleVideoLoadMoreListener.create(this));
        recyclerView.setReloadListener(DoubleVideoItemListener.create(this));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so exposures and prefetch run only
                // when scrolling stops and no pull refresh is in progress.
                if (newState == 0 && !FeedMainTabDoubleVideoFragment.this.recyclerView.isRefreshing()) {
                    feedHelper.exposeVisibleFeeds();
                    reportVisibleVideos();
                }
            }
        });
    }

    /**
     * Static entry points for the listener helpers created in setupListeners; each one assumes
     * setupFeedHelper has already set recommendHelper.
     */
    static void loadMoreFeed(FeedMainTabDoubleVideoFragment fragment) {
        fragment.recommendHelper.loadMore();
    }

    static void refreshFeed(FeedMainTabDoubleVideoFragment fragment) {
        fragment.recommendHelper.refresh();
    }

    static void reloadFeed(FeedMainTabDoubleVideoFragment fragment) {
        // A reload makes the same loadMore call as loadMoreFeed.
        fragment.recommendHelper.loadMore();
    }

    @Override
    public void onRefresh() {
        // Before channels load there is no channel view, so a refresh request does nothing.
        if (feedHelper != null) {
            feedHelper.scrollToTop();
        }
    }

    public void onEventMainThread(DoubleClickLikeEvent event) {
        // adapter and recommendHelper are set in the same channel callback, so a non-null adapter
        // means the helper is ready too.
        if (adapter != null) {
            recommendHelper.updateLikeState(event.isLike(), event.getFeedId(), adapter);
        }
    }

    public void onEventMainThread(RefreshProfileFeedEvent event) {
        if (adapter != null) {
            recommendHelper.removeFeed(event.getFeedId(), adapter);
        }
    }

    public void onEventMainThread(FeedItemUpdateEvent event) {
        if (adapter != null) {
            if (event.feedDataEntity != null) {
                recommendHelper.updateFeed(event.feedDataEntity, adapter);
            }
        }
    }

    public void onEventMainThread(RecChannelFeedScrollToPositionEvent event) {
        // Acts only while this tab is visible and only when the event names this tab's channel id.
        if (getUserVisibleHint() && feedHelper != null && event.getChannelId() == feedHelper.getChannelId()) {

            // A LOAD_DATA event without data or without a helper falls through to the scroll
            // branch, which scrolls only when a feed id is present.
            if (event.getType() == RecChannelFeedScrollToPositionEvent.Type.LOAD_DATA && event.getChannelFeedData() != null && recommendHelper != null) {
                recommendHelper.handleFeedData(false, event.getChannelFeedData(), pageType);
            } else if (feedHelper != null && ObjectUtils.isNotEmpty(event.getFeedId())) {
                feedHelper.scrollToFeed(event.getFeedId());
            }
        }
    }

    public void onEventMainThread(AutoPlayStatusEvent event) {
        // Rebinds all rows after an auto-play status change; refreshFeedList skips an empty list.
        refreshFeedList();
    }

    private void updateVisibleRange() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof CommonStaggeredLayoutManager) {
            // One slot per span for the find methods below.
            int firstVisibleItems[] = new int[((CommonStaggeredLayoutManager) layoutManager).getSpanCount()];
            int lastVisibleItems[] = new int[((CommonStaggeredLayoutManager) layoutManager).getSpanCount()];
            ((CommonStaggeredLayoutManager) layoutManager).findFirstVisibleItemPositions(firstVisibleItems);
            ((CommonStaggeredLayoutManager) layoutManager).findLastVisibleItemPositions(lastVisibleItems);
            // Only span 0's entries are used. For example, first positions [4, 5] and last
            // positions [9, 10] give first 4, last 9 and count 6.
            mVisibleFirst = firstVisibleItems[0];
            mVisibleLast = lastVisibleItems[0];
            mVisibleCount = mVisibleLast - mVisibleFirst + 1;

            Debuger.printfLog("mVisibleLast:" + mVisibleLast + " mVisibleFirst:" + mVisibleFirst + " mVisibleCount:" + mVisibleCount);
        }
    }


    final void reportVisibleVideos() { //应该只接口列表里面可见部分
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            updateVisibleRange();
            // Walks mVisibleCount positions starting at mVisibleFirst, and the bounds check skips
            // indices below 0 or at or past the data size. Continuing the example with 8 items,
            // positions 4 to 9 are walked but only 4 to 7 are read.
            for (int i = 0; i < mVisibleCount; i++) {
                if (mVisibleFirst + i >= 0 && mVisibleFirst + i < adapter.getData().size()) {
                    RecommendFeedModel model = adapter.getData().get(mVisibleFirst + i);
                    if (model instanceof ItemMainVideoRecommendStaggeredModel) {
                        ItemFeedDataEntity itemFeed = ((ItemMainVideoRecommendStaggeredModel)model).getItemFeedData();
                        // Only items whose feed type is above 1 are prefetched; other staggered
                        // items and other model types are skipped.
                        if (itemFeed.getFeedType() > 1) {
                            UserUtils.prefetchFeedVideo(itemFeed);
                        }
                    }
                }
            }
        }
    }

    public void refreshFeedList() {
        // notifyDataSetChanged runs only when the adapter holds data.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

}
