/*
 * Shows the city-mate Bibi feed in a pull-to-refresh list. initView builds the adapter and
 * controller and registers for EventBus events, and loadData then asks for the first page. Each
 * loaded page returns two cursors, which the next load-more sends back. EventBus events keep the
 * shown items in step with new posts, likes, comment counts, shares and deletions. loadFeeds does
 * nothing until initView has created feedHelper.
 */
package com.lorrofen.flow.bibi.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.bibi.adapter.SchoolBibiDataAdapter;
import com.lorrofen.flow.bibi.data.BibiPageType;
import com.lorrofen.flow.bibi.feed.SchoolBibiController;
import com.lorrofen.flow.common.StatusBarHelper;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.event.BibiFeedShareEvent;
import com.lorrofen.flow.data.event.BibiLikeTipEvent;
import com.lorrofen.flow.data.event.BibiPublishSuccessEvent;
import com.lorrofen.flow.data.event.DeleteItemBibiFeedEvent;
import com.lorrofen.flow.data.event.UpdateBibiCommentCountEvent;
import com.lorrofen.flow.data.model.bibi.common.BibiFeedEntity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class CityMateBibiFragment extends AsyncLoadFragment {

    /**
     * Paging cursors from the last loaded page. They are zero before any load and are ignored on
     * refresh.
     */
    long nextFeedId;
    long nextFeedTime;

    @Bind(R.id.pullRecyclerView)
    PullRecyclerView pullRecyclerView;

    SchoolBibiController feedHelper;
    private BibiPageType.FilterType filterType = BibiPageType.FilterType.HOT;

    public static CityMateBibiFragment newInstance() {
        return new CityMateBibiFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_city_mate_bibi;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        // Unregistered in onDestroyView, so events arrive only while the view exists.
        EventBus.getDefault().register(this);

        SchoolBibiDataAdapter adapter = new SchoolBibiDataAdapter();
        adapter.setData(new ArrayList<>());
        feedHelper = new SchoolBibiController(pullRecyclerView, adapter);
        // The controller takes the adapter, so it is built first. Removals the adapter reports are
        // then routed back through the controller.
        adapter.setListener(feedId -> feedHelper.removeFeed(feedId));

        pullRecyclerView.setCanRefresh(true);
        pullRecyclerView.setCanLoadMore(true);
        boolean showNavigationBar = StatusBarHelper.hasNavigationBar2(getActivity());
        pullRecyclerView.setPaddingBottom(showNavigationBar ? 40 : 0);
        // With no item animator, inserts, removals and count updates redraw without animation.
        pullRecyclerView.getRecyclerView().setItemAnimator(null);
        pullRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        pullRecyclerView.setAdapter(adapter);
        // Both listeners pass the stored cursors. loadFeeds replaces them with zeros when
        // refreshing.
        pullRecyclerView.setOnPullRefreshListener(() -> loadFeeds(nextFeedId, nextFeedTime, true));
        pullRecyclerView.setLoadMoreListener(() -> loadFeeds(nextFeedId, nextFeedTime, false));
    }

    @Override
    protected void loadData() {
        loadFeeds(nextFeedId, nextFeedTime, true);
    }

    public void onEventMainThread(BibiPublishSuccessEvent event) {
        // New posts, likes and comment counts are applied only while this fragment is the visible
        // page.
        if (getUserVisibleHint() && feedHelper != null) {
            BibiFeedEntity bibiFeedEntity = event.getItemFeedData();
            if (bibiFeedEntity != null) {
                feedHelper.insertFeed(bibiFeedEntity);
            }
        }
    }

    public void onEventMainThread(BibiLikeTipEvent event) {
        if (getUserVisibleHint() && feedHelper != null) {
            feedHelper.updateLikeState(event.isLike(), event.getFeedId());
        }
    }

    public void onEventMainThread(DeleteItemBibiFeedEvent event) {
        // Deletions and shares apply even when the fragment is hidden, but are skipped for an
        // empty feed id.
        if (feedHelper != null && !TextUtils.isEmpty(event.getFeedId())) {
            feedHelper.removeFeed(event.getFeedId());
        }
    }


    public void onEventMainThread(BibiFeedShareEvent event) {
        if (feedHelper != null && !TextUtils.isEmpty(event.getFeedId())) {
            feedHelper.incrementShareCount(event.getFeedId());
        }
    }

    public void onEventMainThread(UpdateBibiCommentCountEvent event) {
        if (getUserVisibleHint() && feedHelper != null) {
            feedHelper.updateCommentCount(event.getFeedId(), event.getDiff());
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A refresh sends 0 and 0 to start from the top. A load-more sends the stored cursors. For
     * example, after a page returns next=500 and next2=1700, a load-more sends 500 and 1700.
     */
    public void loadFeeds(long firstId, long nextId, boolean pullToRefresh) {
        if (feedHelper != null) {
            // Shows the spinner only for a refresh. A load-more passes false.
            pullRecyclerView.setRefreshing(pullToRefresh);
            feedHelper.loadCityMatePage(pullToRefresh, pullToRefresh ? 0 : firstId, pullToRefresh ? 0 : nextId, filterType, data -> {
                nextFeedId = data.getNext();
                nextFeedTime = data.getNext2();
                // The spinner stops 1000 ms after the data arrives, even when the page loaded
                // faster.
                pullRecyclerView.postDelayed(() -> pullRecyclerView.stopRefreshing(), 1000L);
                pullRecyclerView.refreshData(true);
                if (pullToRefresh) {
                    pullRecyclerView.getRecyclerView().scrollToPosition(0);
                }
            });
        }
    }

    public void setFilterType(BibiPageType.FilterType filterType) {
        this.filterType = filterType;
        // A filter change always reloads from the first page, because loadFeeds ignores the
        // cursors on refresh.
        loadFeeds(nextFeedId, nextFeedTime, true);
    }
}
