/*
 * Lists nearby active users page by page from CityNearViewModel, using the coordinates passed in
 * the activity intent, and can start from a list already supplied there. Page 0 replaces the
 * adapter data and is broadcast as a RefreshNearActiveEvent. Higher pages are appended through the
 * adapter's load-more hooks, and a failed page is rolled back so it can be requested again. As
 * scrolling stops, visible users are queued in pendingStatistics; on pause or refresh the queue is
 * reported, minus users already in reportedSources. A SendPrivateChatEvent hides the say-hello
 * text of the matching user.
 */
package com.lorrofen.flow.main.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.HandlerUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.recyclerview.SmoothScrollLayoutManager;
import com.lorrofen.flow.data.event.RefreshNearActiveEvent;
import com.lorrofen.flow.data.event.SendPrivateChatEvent;
import com.lorrofen.flow.data.model.main.request.FollowSourceStatisticsRequest;
import com.lorrofen.flow.data.model.main.response.OnLineListBean;
import com.lorrofen.flow.main.adapter.NearActiveAdapter;
import com.lorrofen.flow.main.viewmodel.CityNearViewModel;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.utils.RecyclerViewUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NearActiveFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.recycle_view)
    RecyclerView recyclerView;

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    NearActiveAdapter adapter;

    private CityNearViewModel viewModel;
    /**
     * Page 0 is the first page, and values above 0 are load-more pages.
     */
    int page = 0;
    /**
     * Cleared after the first successful result of any page, so the scroll to scrollToPosition can
     * happen at most once.
     */
    boolean firstLoad = true;


    private double latitude;
    private double longitude;
    /**
     * The row to scroll to once more data is loaded. Values under 10 never trigger the scroll.
     */
    int scrollToPosition;
    private List<OnLineListBean> initialOnlineList;

    /**
     * Users seen on screen but not yet reported.
     */
    private List<FollowSourceStatisticsRequest.FollowSourceBean> pendingStatistics;
    /**
     * Starts true so the adapter is fully redrawn once, the first time scrolling stops.
     */
    private boolean pendingNotify = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request. The observer decrements it again if this page fails.
        page++;
        viewModel.loadNearActiveUsers(page, latitude, longitude);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs once per fragment instance, so the queue is kept when the view is
        // recreated.
        pendingStatistics = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_refresh_recycle_view;
    }

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        ButterKnife.bind(this, root);
        // Unregistered in onDestroyView, so events arrive only while the view exists.
        EventBus.getDefault().register(this);
        readIntentExtras();
        setupRecyclerView();
        initViewModel();
        // Must run after initViewModel, since both of its paths use viewModel.
        checkInitialLoad();
    }

    private void checkInitialLoad() {
        if (CollectionUtils.isEmpty(initialOnlineList)) {
            refreshData();
        } else {
            // With an initial list, page 1 is requested at once when the target row is 10 or
            // beyond, and the observer scrolls there after it arrives. Otherwise the supplied list
            // is shown without any request.
            if (scrollToPosition >= 10) {
                onLoadMoreRequested();
            }
        }
    }

    private void readIntentExtras() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Missing extras give 0 coordinates, position 0 and a null list, and the null list makes
        // checkInitialLoad refresh from the server.
        latitude = getActivity().getIntent().getDoubleExtra("key_near_latitude", 0);
        longitude = getActivity().getIntent().getDoubleExtra("key_near_longitude", 0);
        scrollToPosition = getActivity().getIntent().getIntExtra("key_scroll_to_position", 0);
        initialOnlineList = (List<OnLineListBean>) getActivity().getIntent().getSerializableExtra("key_near_online_list");
    }

    private void setupRecyclerView() {
        recyclerView.setItemAnimator(null);
        adapter = new NearActiveAdapter();
        // The same 49 is passed as the source to the exposure report in flushStatistics.
        adapter.setSourcePosition(49);
        SmoothScrollLayoutManager layoutManager = new SmoothScrollLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewUtils.setupRecyclerView(recyclerView, adapter, layoutManager);
        swipeRefreshLayout.setOnRefreshListener(this::refreshData);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        if (CollectionUtils.hasNonEmptyFirst(initialOnlineList)) {
            adapter.setNewData(initialOnlineList);
            // Posted so the rows are laid out before the visible positions are read.
            recyclerView.post(() -> reportVisibleUsers(recyclerView));
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleUsers(recyclerView);
                }
                if (pendingNotify && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter.notifyDataSetChanged();
                    pendingNotify = false;
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        flushStatistics();
    }

    final void refreshData() {
        page = 0;
        swipeRefreshLayout.setRefreshing(true);

        // Pending users are sent before the reported set is cleared, so after a refresh each user
        // can be reported once more.
        flushStatistics();
        reportedSources.clear();

        viewModel.loadNearActiveUsers(page, latitude, longitude);
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(CityNearViewModel.class);
        viewModel.observeNearActiveUsers(this, resource -> {
            // Stops the spinner on every emission, including loading and failed ones.
            swipeRefreshLayout.setRefreshing(false);
            if (resource != null && resource.isSuccess() && resource.data != null) {
                List<OnLineListBean> onlineRecoUserList = resource.data.getData().getOnlineRecoUserList();
                // An empty first page leaves the previous rows in place.
                if (page == 0) {
                    if (!CollectionUtils.isEmpty(onlineRecoUserList)) {
                        adapter.setNewData(onlineRecoUserList);
                        EventBus.getDefault().post(new RefreshNearActiveEvent(onlineRecoUserList));
                    }
                } else {
                    if (!CollectionUtils.isEmpty(onlineRecoUserList)) {
                        adapter.addData(onlineRecoUserList);
                        adapter.loadMoreComplete();
                    } else {
                        // An empty later page ends load more for this list.
                        adapter.loadMoreEnd(true);
                    }
                    // on the first extra page, scroll to the position passed in by the caller
                    if (firstLoad && scrollToPosition >= 10) {
                        // Posted and then delayed by 500 ms, so the new rows are laid out before
                        // the smooth scroll starts.
                        recyclerView.post(() -> HandlerUtils.postDelayed(
                                () -> recyclerView.smoothScrollToPosition(scrollToPosition), 500L));
                    }
                }
                firstLoad = false;
            } else if (resource != null && !resource.isLoading() && page > 0) {
                page--;
                adapter.loadMoreFail();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers onEventMainThread handlers on the main thread, so the adapter can be
     * updated here directly.
     */
    public void onEventMainThread(SendPrivateChatEvent event) {
        if (event == null) {
            return;
        }
        markSayHelloSent(event.getUserId());
    }

    private void markSayHelloSent(long userId) {
        if (!ObjectUtils.isNotEmpty(adapter.getData())) {
            return;
        }
        int size = adapter.getData().size();
        for (int position = 0; position < size; position++) {
            OnLineListBean onlineUser = adapter.getData().get(position);
            // Only the first row with this user id is changed.
            if (onlineUser.getUserId() == userId) {
                onlineUser.setShowSayHelloText(false);
                // Adapter positions count header rows, so the data index is shifted by the header
                // count.
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                return;
            }
        }
    }

    /**
     * Users already sent since the last refresh. flushStatistics filters the queue against this
     * list.
     */
    private List<FollowSourceStatisticsRequest.FollowSourceBean> reportedSources = new ArrayList<>();

    private void reportVisibleUsers(RecyclerView recyclerView) {

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // Walks from position 0, not from the first visible row, so rows scrolled past are queued
        // too. The size check stops at the end of the data.
        for (int position = 0; position <= lastVisibleItemPosition; position++) {
            List<OnLineListBean> onLineListBeen = adapter.getData();
            if (position >= onLineListBeen.size()) {
                break;
            }
            long userId = onLineListBeen.get(position).getUserId();
            // This checks only against the queue. Users already reported are filtered out at flush
            // time.
            if (!containsUser(userId, pendingStatistics)) {
                FollowSourceStatisticsRequest.FollowSourceBean followSourceBean = new FollowSourceStatisticsRequest.FollowSourceBean();
                followSourceBean.setUserId(userId);
                followSourceBean.setRecoLogInfo(null);
                pendingStatistics.add(followSourceBean);

            }
        }
    }

    /**
     * A linear scan by user id. An empty or null list contains no user.
     */
    private boolean containsUser(long userId, List<FollowSourceStatisticsRequest.FollowSourceBean> list) {
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }
        for (FollowSourceStatisticsRequest.FollowSourceBean follow : list) {
            if (userId == follow.getUserId()) {
                return true;
            }
        }
        return false;
    }

    private void flushStatistics() {
        if (!CollectionUtils.hasNonEmptyFirst(pendingStatistics)) {
            return;
        }

        // Example: the queue holds users 1, 2 and 3, and user 2 was reported before. Only users 1
        // and 3 are reported, and then they are added to reportedSources.
        removeReported(pendingStatistics);
        StatisticsReporter.reportFollowSourceExposure(pendingStatistics, 49, -1);

        reportedSources.addAll(pendingStatistics);
        pendingStatistics.clear();
    }

    private void removeReported(List<FollowSourceStatisticsRequest.FollowSourceBean> list) {
        // The scan is skipped while nothing has been reported yet.
        if (CollectionUtils.isEmpty(reportedSources)) {
            return;
        }
        Iterator<FollowSourceStatisticsRequest.FollowSourceBean> it = list.iterator();
        while (it.hasNext()) {
            long userId = it.next().getUserId();
            if (containsUser(userId, reportedSources)) {
                it.remove();
            }
        }
    }
}
