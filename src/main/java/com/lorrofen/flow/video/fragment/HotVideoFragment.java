/*
 * Shows a paged, pull-to-refresh list of hot video feeds for the channel id passed in the host
 * activity's intent. It keeps each item's like, dislike and collect state in line with events and
 * with the collection dialog. Loading starts in loadData through refreshFeeds, which resets the
 * page and the list. loadMoreFeeds then requests the page number the last response returned, and
 * both pass the new entries to addFeeds. Exposure reports run when scrolling stops and, if the
 * intent asks for it, after rows are added, skipping positions inside the last reported visible
 * range.
 */
package com.lorrofen.flow.video.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.event.CollectionBuilderEvent;
import com.lorrofen.flow.data.event.FollowRelationEvent;
import com.lorrofen.flow.data.event.OperationCollectionEvent;
import com.lorrofen.flow.data.event.ZanCaiEvent;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.statistics.FromPage;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.helper.CollectionDialogHelper;
import com.lorrofen.flow.main.helper.RecommendChannelDataHelper;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.statistics.FeedExposureTracker;
import com.lorrofen.flow.video.helper.FeedVideoRepository;
import com.lorrofen.flow.video.helper.HotVideoManager;
import com.lorrofen.flow.video.mvp.model.ItemFeedHotVideoContentModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HotVideoFragment extends AsyncLoadFragment {
    @Bind(R.id.list_feed)
    PullRecyclerView listFeed;

    /**
     * Owns the shared list of models: refresh clears it, addFeeds appends to it, and the event
     * handlers change its items in place.
     */
    FeedDetailListAdapter feedAdapter;

    CollectionDialogHelper collectionHelper;

    private FeedVideoRepository feedHelper;
    private FeedExposureTracker statisticsReporter;

    /**
     * Read from the intent in initData; it gates only the report posted by addFeeds, not the one
     * run when scrolling goes idle.
     */
    boolean shouldReportStatistics;

    //用户批量上报的可见流最大最小索引id
    private RecommendChannelDataHelper.ExposureRange visibleRange;

    /**
     * Page to request next: set to 0 on refresh, then to whatever the last response returned; a
     * returned 0 also turns load-more off.
     */
    protected int page = 0;
    private int channelId;

    @Override
    protected void loadData() {
        refreshFeeds();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_video_list;
    }

    @Override
    protected void initView(View inflateRootView, Bundle savedInstanceState) {
        ButterKnife.bind(this, inflateRootView);
        // Registered here and unregistered in onDestroy, so the onEventMainThread handlers below
        // get events from view creation until the fragment is destroyed.
        EventBus.getDefault().register(this);
        // initData must run before initListView, because the list setup gives collectionHelper a
        // callback and its pull listeners reach feedHelper and visibleRange.
        initData();
        initListView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The hint can arrive before initView has built the adapter, hence the null check;
        // showAllCards is called only when the fragment becomes hidden.
        if (!isVisibleToUser && feedAdapter != null) {
            feedAdapter.showAllCards();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (feedAdapter != null) {
            feedAdapter.releaseAll();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clears the HotVideoManager entries that initData positioned with this fragment's channel
        // id.
        HotVideoManager.clearEntries();
        super.onDestroy();
    }

    public void onEventMainThread(FollowRelationEvent event) {
    }

    public void onEventMainThread(CollectionBuilderEvent event) {
        collectionHelper.onEventMainThread(event);
    }

    public void onEventMainThread(OperationCollectionEvent event) {
        // Only the first item whose feed id matches gets its collect flag changed; the adapter is
        // not notified here.
        for (FeedDataModel feedDataModel : feedAdapter.getData()) {
            if (feedDataModel instanceof ItemFeedHotVideoContentModel && TextUtils.equals(((ItemFeedHotVideoContentModel) feedDataModel).getFeed().getFeedId(), event.getFeedId())) {
                ((ItemFeedHotVideoContentModel) feedDataModel).getFeed().setFeedCollectFlag(event.isCollected());
                break;
            }
        }
    }

    public void onEventMainThread(ZanCaiEvent event) {
        // Events that arrive before the adapter exists are dropped.
        if (event == null || feedAdapter == null) {
            return;
        }
        List<FeedDataModel> datas = feedAdapter.getData();
        switch (event.getType()) {
            // like
            case 1:
                // Marks the first matching video as liked and raises its like total by one, for
                // example from 12 to 13.
                for (FeedDataModel feedDataModel : datas) {
                    if (feedDataModel instanceof ItemFeedHotVideoContentModel && TextUtils.equals(((ItemFeedHotVideoContentModel) feedDataModel).getFeed().getFeedId(), event.getFeedId())) {
                        ((ItemFeedHotVideoContentModel) feedDataModel).getFeed().setFeedLikeFlag(true);
                        ((ItemFeedHotVideoContentModel) feedDataModel).getFeed().getLikes().setTotal(((ItemFeedHotVideoContentModel) feedDataModel).getFeed().getLikes().getTotal() + 1);
                        break;
                    }
                }
                break;
            // cancel like
            case 2:
                for (FeedDataModel feedDataModel : datas) {
                    if (feedDataModel instanceof ItemFeedHotVideoContentModel && TextUtils.equals(((ItemFeedHotVideoContentModel) feedDataModel).getFeed().getFeedId(), event.getFeedId())) {
                        ((ItemFeedHotVideoContentModel) feedDataModel).getFeed().setFeedLikeFlag(false);
                        // Decrements only while the result stays non-negative: a total of 1
                        // becomes 0, but a total of 0 stays 0 instead of going to -1.
                        if ((((ItemFeedHotVideoContentModel) feedDataModel).getFeed().getLikes().getTotal() - 1) >= 0) {
                            ((ItemFeedHotVideoContentModel) feedDataModel).getFeed().getLikes().setTotal(((ItemFeedHotVideoContentModel) feedDataModel).getFeed().getLikes().getTotal() - 1);
                        }
                        break;
                    }
                }
                break;
            // dislike
            case 3:
                for (FeedDataModel feedDataModel : datas) {
                    if (feedDataModel instanceof ItemFeedHotVideoContentModel && TextUtils.equals(((ItemFeedHotVideoContentModel) feedDataModel).getFeed().getFeedId(), event.getFeedId())) {
                        ((ItemFeedHotVideoContentModel) feedDataModel).getFeed().setFeedDisLikeFlag(true);
                        break;
                    }
                }
                break;
            // cancel dislike
            case 4:
                for (FeedDataModel feedDataModel : datas) {
                    if (feedDataModel instanceof ItemFeedHotVideoContentModel && TextUtils.equals(((ItemFeedHotVideoContentModel) feedDataModel).getFeed().getFeedId(), event.getFeedId())) {
                        ((ItemFeedHotVideoContentModel) feedDataModel).getFeed().setFeedDisLikeFlag(false);
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Creates the helpers that the list callbacks depend on and reads the launch options from the
     * host activity's intent.
     */
    private void initData() {
        statisticsReporter = new FeedExposureTracker();
        visibleRange = new RecommendChannelDataHelper.ExposureRange();
        feedHelper = new FeedVideoRepository();
        collectionHelper = CollectionDialogHelper.create();
        if(getActivity() != null){
            // Missing extras fall back to reporting off and channel 0; with no activity the fields
            // keep those same defaults and HotVideoManager is not positioned.
            shouldReportStatistics = getActivity().getIntent().getBooleanExtra("key_should_report_statistics", false);
            channelId = getActivity().getIntent().getIntExtra("KEY_CHANNEL_ID", 0);
            HotVideoManager.setPosition(channelId);
        }
    }

    private void initListView() {
        feedAdapter = new FeedDetailListAdapter(getActivity());
        feedAdapter.setData(new ArrayList<FeedDataModel>());
        feedAdapter.setFeedIdAction(feedId -> collectionHelper.show(getActivity(), feedId));
        listFeed.setAdapter(feedAdapter);
        // With no item animator, inserts and full refreshes redraw rows at once instead of
        // animating changes.
        listFeed.getRecyclerView().setItemAnimator(null);
        listFeed.setCanRefresh(true);
        listFeed.setLoadMoreEnabled(true,true);
        listFeed.setOnPullRefreshListener(() -> refreshFeeds());
        listFeed.setLayoutManager(new LinearLayoutManager(getContext()));
        listFeed.setLoadMoreListener(() -> loadMoreFeeds());
        listFeed.setReloadListener(() -> refreshFeeds());
        // Dialog result: the loop finds the first long-video item with the same feed id, sets its
        // collect flag and stops; other item types are skipped before the cast.
        collectionHelper.setCallback((collected, feedId) -> {
            List<FeedDataModel> models = feedAdapter.getData();
            for (int i = 0; i < models.size(); i++) {
                FeedDataModel feedDataModel = models.get(i);
                if (feedDataModel.getFeedDataType() == FeedDataModel.FeedDataType.FEED_LONG_VIDEO) {
                    ItemFeedHotVideoContentModel videoModel = (ItemFeedHotVideoContentModel) feedDataModel;
                    if (TextUtils.equals(feedId, videoModel.feedId())) {
                        videoModel.getFeed().setFeedCollectFlag(collected);
                        return;
                    }
                }
            }
        });

        listFeed.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    // Runs whether or not shouldReportStatistics is set.
                    HotVideoFragment.this.reportVisibleStatistics();
                }
            }
        });
    }


    final void refreshFeeds() {
        page = 0;

        // Setting the range to (0,0) restores the nothing-reported state that isNotReported
        // checks, so the visible rows of the new list are reported again.
        visibleRange.setRange(0, 0);
        listFeed.setRefreshing(true);
        // The callback does not look at the success flag, and it clears the old rows only when a
        // response arrives, so the previous list stays on screen while loading.
        feedHelper.fetchHotVideoList(page, channelId, (success, response) -> {
            listFeed.setRefreshing(false);
            List<FeedDataModel> models = feedAdapter.getData();
            if (ObjectUtils.isNotEmpty(models)) {
                models.clear();
                feedAdapter.notifyDataSetChanged();
            }
            if (response.getData() != null && response.getData().getFeeds() != null) {
                // A returned page of 0 disables load-more; any other value, for example 2, is what
                // loadMoreFeeds sends next.
                page = response.getData().getFeeds().getPage();
                listFeed.setCanLoadMore(page != 0);
                addFeeds(response.getData().getFeeds().getList());
            }
        });
    }

    final void loadMoreFeeds() {
        // Sends the page left by the last response; the result is appended after the existing rows
        // and never replaces them.
        feedHelper.fetchHotVideoList(page, channelId, (success, response) -> {
            listFeed.refreshData(true);
            if (response.getData() != null && response.getData().getFeeds() != null) {
                page = response.getData().getFeeds().getPage();
                listFeed.setCanLoadMore(page != 0);
                addFeeds(response.getData().getFeeds().getList());
            }
        });
    }



    private void addFeeds(List<ItemFeedDataEntity> dataList) {
        // An empty or missing list returns without notifying the adapter and without reporting.
        if (ObjectUtils.isEmpty2(dataList)) {
            return;
        }

        List<FeedDataModel> models = feedAdapter.getData();
        // Example: 10 existing rows plus 5 new entries gives notifyItemRangeInserted(10, 5).
        final int lastOffset = models.size();

        for (int i = 0; i < dataList.size(); i++) {
            ItemFeedDataEntity entityItem = dataList.get(i);
            models.add(new ItemFeedHotVideoContentModel(FeedPageType.HOT_VIDEO, entityItem));
        }

        feedAdapter.notifyItemRangeInserted(lastOffset, models.size() - lastOffset);
        // Posted to the list's queue so that the visible positions are read after the inserted
        // rows have been laid out.
        listFeed.post(() -> {
            if (shouldReportStatistics) {
                reportVisibleStatistics();
            }
        });
    }


    //上报可见流有效数据，即客户端可见的第一条（完整显示）和最后一条（完整显示）流之间的流
    final void reportVisibleStatistics() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) listFeed.getLayoutManager();
        // Both calls return -1 when no row is fully visible; the loop then reaches i < 0 and
        // returns at once.
        int firstIndex = layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastIndex = layoutManager.findLastCompletelyVisibleItemPosition();
        List<FeedDataModel> data = feedAdapter.getData();
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        for (int i = firstIndex; i <= lastIndex; i++) {
            // This returns instead of skipping the index, so visibleRange is not updated on this
            // pass.
            if (i > data.size() - 1 || i < 0) {
                return;
            }
            FeedDataModel feedDataModel = data.get(i);
            // Example: if the stored range is 2..5 and the visible range is now 4..7, only
            // positions 6 and 7 are reported.
            if (isNotReported(i)) {
                if (feedDataModel instanceof ItemFeedHotVideoContentModel) {
                    ItemFeedDataEntity feedData = ((ItemFeedHotVideoContentModel) feedDataModel).getFeed();
                    // Each feed goes to the tracker in its own call, tagged with the hot-list
                    // page.
                    statisticsReporter.addFeedExposuresForChannel(Collections.singletonList(feedData), FromPage.LONG_VIDEO_HOT_LIST, -1);
                }
            }
        }
        // Reached only when every index was in range; the next pass compares its positions against
        // this range.
        visibleRange.setRange(firstIndex, lastIndex);
    }

    /**
     * True when nothing has been stored yet (a null range or the (0,0) reset value) or when i lies
     * outside the stored start..end.
     */
    private boolean isNotReported(int i) {
        return visibleRange == null || (visibleRange.getStart() == 0 && visibleRange.getEnd() == 0) ||
                visibleRange.getStart() > i || visibleRange.getEnd() < i;
    }
}
