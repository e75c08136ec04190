/*
 * Shows a recommend feed list: initViews binds a pull-to-refresh list, gives it an adapter and a
 * RecommendFeedPresenter, and routes load-more, pull-refresh, load-finished and scroll callbacks
 * to the presenter and to exposure reporting. Pull-refresh requests star rank top-3 data through
 * the presenter; static helpers that take the fragment load recommend topics and the cached feed.
 * Visibility changes pause or resume silent videos, report page show or hide, and record or flush
 * exposure. Scroll-to-position events from the EventBus either apply new feed data or scroll to
 * the row holding a given feed id.
 */
package com.lorrofen.flow.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.recyclerview.FlowLinearLayoutManager;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.location.CacheLocation;
import com.lorrofen.flow.data.event.RecommendFeedScrollToPositionEvent;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.main.response.RecommendFeedMixDataListResponse;
import com.lorrofen.flow.data.model.rank.request.CommonRankRequest;
import com.lorrofen.flow.data.model.statistics.FromPage;
import com.lorrofen.flow.data.room.recommend.cache.RecommendFeedCacheStore;
import com.lorrofen.flow.tracker.PageStatisticsTracker;
import com.lorrofen.flow.main.presenter.RecommendFeedPresenter;
import com.lorrofen.flow.main.presenter.RecommendFeedPresenter$2;
import com.lorrofen.flow.main.presenter.RecommendFeedPresenter$3;
import com.lorrofen.flow.main.presenter.RecommendFeedCacheLoader;
import com.lorrofen.flow.main.adapter.HomeRecommendFeedAdapter;
import com.lorrofen.flow.main.mvp.model.FeedItemModel;
import com.lorrofen.flow.main.mvp.model.RecommendFeedMixItem;
import com.lorrofen.flow.main.mvp.model.RecommendFeedUserItem;
import com.lorrofen.flow.main.mvp.model.RecommendFeedTopicItem;
import com.daltanex.videoplayer.QQWSilentMultiVideoManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Feed list fragment backed by RecommendFeedPresenter; it registers on the default EventBus in
 * onCreate and unregisters in onDestroyView; a recreated view registers again in initViews.
 */
@Deprecated
public class RecommendFeedFragment extends AsyncLoadFragment {

    /**
     * Set by ButterKnife.bind in initViews; it is null before that, which is why
     * reportVisibleItemExposure checks it first.
     */
    @Bind(R.id.recyclerView_feed_recommend)
    PullRecyclerView recyclerViewFeedRecommend;
    /**
     * Created in initViews; setUserVisibleHint and the event handler check it for null because
     * they can be called before the view exists.
     */
    RecommendFeedPresenter feedPresenter;

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_recommend_page;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        asyncLoadEnabled = true;
        EventBus.getDefault().register(this);
    }

    @Override
    protected final void initViews(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // onCreate has already registered on first creation, and EventBus throws on a second
        // registration; after onDestroyView unregisters, a new view registers again here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerViewFeedRecommend.setCanLoadMore(true);
        recyclerViewFeedRecommend.setCanRefresh(true);
        recyclerViewFeedRecommend.getRecyclerView().setItemAnimator(null);
        LinearLayoutManager layoutManager = new FlowLinearLayoutManager(getContext());
        recyclerViewFeedRecommend.setLayoutManager(layoutManager);
        layoutManager.setItemPrefetchEnabled(false);

        HomeRecommendFeedAdapter adapter = new HomeRecommendFeedAdapter();
        List<FeedItemModel> list = new ArrayList<>();
        // The list always starts with the search bar at position 0, which is why the scroll-to
        // search in onEventMainThread never looks at position 0.
        FeedItemModel searchItem = new FeedItemModel(FeedItemModel.FeedItemType.ITEM_SEARCH_BAR);
        list.add(searchItem);
        adapter.setDataList(list);
        recyclerViewFeedRecommend.setAdapter(adapter);
        feedPresenter = new RecommendFeedPresenter(adapter);
        // Load-finished callbacks from the presenter stop the spinner and trigger exposure
        // reporting through this listener.
        feedPresenter.refreshListener = new RecommendFeedFragment$1(this);
        recyclerViewFeedRecommend.setLoadMoreListener(() -> feedPresenter.requestFeed(false));
        // A pull gesture runs refreshData, which starts with the rank request.
        recyclerViewFeedRecommend.setOnPullRefreshListener(this::refreshData);
        // A null hasMore leaves the load-more state unchanged; otherwise the list calls
        // refreshData(true) and allows further load-more only when hasMore is true.
        feedPresenter.loadMoreCallback = hasMore -> {
            if (hasMore != null) {
                recyclerViewFeedRecommend.refreshData(true);
                recyclerViewFeedRecommend.setCanLoadMore(hasMore);
            }
        };
        recyclerViewFeedRecommend.addOnScrollListener(new RecommendFeedFragment$2(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A ViewPager can call setUserVisibleHint before initViews, and then nothing here runs.
        if (feedPresenter != null) {
            if (isVisibleToUser) {
                QQWSilentMultiVideoManager.onResumeAll();
                // The page counter goes back to 0 each time the page becomes visible.
                feedPresenter.pageNum = 0;
                PageStatisticsTracker.onPageShow(FromPage.RECOMMEND_OUT);
                reportVisibleItemExposure();
            } else {
                QQWSilentMultiVideoManager.onPauseAll();
                // exposureTracker can be null, so pending exposure is flushed only when a tracker
                // exists.
                if (feedPresenter != null && feedPresenter.exposureTracker != null) {
                    feedPresenter.exposureTracker.flushExposure();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Videos resume and the page is counted as shown only when this fragment is the visible
        // page; onPause below still reports a page hide in every case.
        if (getUserVisibleHint()) {
            QQWSilentMultiVideoManager.onResumeAll();
            reportVisibleItemExposure();
            PageStatisticsTracker.onPageShow(FromPage.RECOMMEND_OUT);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            QQWSilentMultiVideoManager.onPauseAll();
        }
        PageStatisticsTracker.onPageHide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreate or initViews, so an event arriving after the
        // view is gone is not delivered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected final void refreshData() {
        // The spinner is shown before the request; the fragment's load-finished listener turns it
        // off.
        recyclerViewFeedRecommend.setRefreshing(true);
        RecommendFeedPresenter presenter = feedPresenter;
        RecommendRankCallback rankCallback = new RecommendRankCallback(this);
        CacheLocation cacheLocation = presenter.dataCenter.getHomePageDataProvider().getCacheLocation();
        long currentUserId = presenter.dataCenter.getUserInfoDataProvider().getCurrentUserId();
        // The rank request falls back to an empty location when none is cached
        CommonRankRequest request = new CommonRankRequest(currentUserId,
                cacheLocation != null && !TextUtils.isEmpty(cacheLocation.getLocationName())
                        ? cacheLocation.getLocationName() : "");
        // The response is handled by RecommendFeedPresenter$2, which holds both the presenter and
        // the fragment's rank callback.
        FlowApplication.getInstance().flowApiService.getStarRankTop3Data(new CommonPostBody(request))
                .enqueue(new RecommendFeedPresenter$2(presenter, rankCallback));
    }

    /**
     * Reads fragment.feedPresenter, which is null until initViews has run.
     */
    static void loadRecommendTopics(RecommendFeedFragment fragment) {
        RecommendFeedPresenter presenter = fragment.feedPresenter;
        RecommendTopicCallback topicCallback = new RecommendTopicCallback(fragment);
        FlowApplication.getInstance().recommendApiService.getRecommendTopicData()
                .enqueue(new RecommendFeedPresenter$3(presenter, topicCallback));
    }

    static void loadCachedFeed(RecommendFeedFragment fragment) {
        RecommendFeedPresenter presenter = fragment.feedPresenter;
        // RecommendFeedCacheStore is shared app-wide; the loaded cache goes to a
        // RecommendFeedCacheLoader bound to this fragment's presenter.
        RecommendFeedCacheStore.getInstance().load(new RecommendFeedCacheLoader(presenter));
    }

    /**
     * Records exposure for every completely visible feed row. For example, with first visible 2,
     * last visible 5 and four items, it reports positions 2 and 3.
     */
    final void reportVisibleItemExposure() {
        if (recyclerViewFeedRecommend == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerViewFeedRecommend.getRecyclerView().getLayoutManager();
        // Returns -1 (RecyclerView.NO_POSITION) when no row is completely visible, and the >= 0
        // bound then keeps the loop from running.
        int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        RecommendFeedPresenter presenter = feedPresenter;
        if (presenter.adapter != null) {
            List<FeedItemModel> items = presenter.adapter.getDataList();
            if (!CollectionUtils.isEmpty(items)) {
                // Only fully visible positions that exist in the adapter are reported
                for (; firstPosition <= lastPosition
                        && firstPosition <= items.size() - 1
                        && firstPosition >= 0; firstPosition++) {
                    FeedItemModel item = items.get(firstPosition);
                    if (item instanceof RecommendFeedMixItem || item instanceof RecommendFeedUserItem
                            || item instanceof RecommendFeedTopicItem) {
                        List<ItemFeedDataEntity> feeds = null;
                        if (item instanceof RecommendFeedMixItem) {
                            feeds = ((RecommendFeedMixItem) item).getDataEntityList();
                        }
                        if (item instanceof RecommendFeedUserItem) {
                            feeds = ((RecommendFeedUserItem) item).getDataEntityList();
                        }
                        if (item instanceof RecommendFeedTopicItem) {
                            feeds = ((RecommendFeedTopicItem) item).getDataEntityList();
                        }
                        // Called once for each qualifying row, with that row's entity list, which
                        // may itself be null.
                        presenter.exposureTracker.recordExposure(feeds, FromPage.RECOMMEND_OUT, 0);
                    }
                }
            }
        }
    }

    /**
     * EventBus delivers onEventMainThread handlers on the main thread, so the adapter and the
     * layout manager can be touched here.
     */
    public void onEventMainThread(RecommendFeedScrollToPositionEvent event) {
        if (feedPresenter != null) {
            // The page number is taken from the event in both branches.
            feedPresenter.pageNum = event.getPageNum();
            if (event.getType() == RecommendFeedScrollToPositionEvent.Type.LOAD_DATA) {
                RecommendFeedMixDataListResponse.RecommendFeedData recommendFeedData = event.getRecommendFeedData();
                feedPresenter.applyFeedData(false, recommendFeedData);
            } else {
                String feedId = event.getFeedId();
                List<FeedItemModel> items = feedPresenter.adapter.getDataList();
                if (!CollectionUtils.isEmpty(items) && !TextUtils.isEmpty(feedId)) {
                    // Stays 0 when no row holds the feed id.
                    int targetPosition = 0;
                    // Walks up from the bottom (position 0 excluded); the topmost item holding the feed wins
                    for (int position = items.size() - 1; position > 0; position--) {
                        FeedItemModel item = items.get(position);
                        if (item instanceof RecommendFeedMixItem || item instanceof RecommendFeedTopicItem
                                || item instanceof RecommendFeedUserItem) {
                            List<ItemFeedDataEntity> feeds = null;
                            if (item instanceof RecommendFeedMixItem) {
                                feeds = ((RecommendFeedMixItem) item).getDataEntityList();
                            }
                            if (item instanceof RecommendFeedTopicItem) {
                                feeds = ((RecommendFeedTopicItem) item).getDataEntityList();
                            }
                            if (item instanceof RecommendFeedUserItem) {
                                feeds = ((RecommendFeedUserItem) item).getDataEntityList();
                            }
                            // A null entity list yields no match; break leaves only this inner
                            // loop, so the outer walk continues upward.
                            Iterator iterator = CollectionUtils.emptyIfNull(feeds).iterator();
                            while (iterator.hasNext()) {
                                if (feedId.equals(((ItemFeedDataEntity) iterator.next()).getFeedId())) {
                                    targetPosition = position;
                                    break;
                                }
                            }
                        }
                    }
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerViewFeedRecommend.getLayoutManager();
                    // When the last row is on screen, the scroll goes one row above the match.
                    // With 10 items, last visible 9 and target 4, it scrolls to 3; with last
                    // visible 6, it scrolls to 4, aligned to the top with offset 0.
                    layoutManager.scrollToPositionWithOffset(layoutManager.findLastVisibleItemPosition()
                            == items.size() - 1 ? targetPosition - 1 : targetPosition, 0);
                }
            }
        }
    }
}
