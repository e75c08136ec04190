/*
 * Shows one subject's feed as a two-column staggered grid with paged loading. initView binds the
 * views, reads the subject name and type from the arguments, builds the list, observes
 * SubjectDetailViewModel and requests page 0; load-more raises pageNo and requests the next page
 * through the same view model. Every finished load reports its detail to the SubjectFeedCallback,
 * and successful pages go through appendFeeds, where page 0 replaces earlier data. pageNo, loading
 * and refreshing are shared by the load-more listener and the observer, to block overlapping
 * requests and roll back a failed load-more. Visible items are reported for exposure on scroll, on
 * resume and when the tab becomes visible.
 */
package com.lorrofen.flow.main.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.commonui.framework.fragment.AsyncLoadFragment;
import com.lorrofen.flow.commonui.recyclerview.CommonStaggeredLayoutManager;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.recyclerview.StaggeredGridItemDecoration;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.statistics.FromPage;
import com.lorrofen.flow.data.model.subject.response.SubjectDetailResponse;
import com.lorrofen.flow.main.activity.FeedDetailListPageActivity;
import com.lorrofen.flow.main.adapter.GridListAdapter;
import com.lorrofen.flow.main.mvp.model.BaseGridDataModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedBrandModel;
import com.lorrofen.flow.statistics.FeedExposureTracker;
import com.lorrofen.flow.subject.viewmodel.SubjectDetailViewModel;
import com.lorrofen.flow.utils.FeedDataCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SubjectFeedFragment extends AsyncLoadFragment {

    public interface SubjectFeedCallback {

        void onDetailLoaded(SubjectDetailResponse.SubjectDetail subjectDetail);

        void onFeedScrolled(int dy);
    }

    @Bind(R.id.recycle_view)
    PullRecyclerView mPullRecyclerView;
    @Bind(R.id.text_empty)
    View emptyView;

    /**
     * Host callback; may be null, and every use checks it first.
     */
    SubjectFeedCallback listener;

    private GridListAdapter adapter;
    private SubjectDetailViewModel viewModel;
    private String subjectName;
    private int subjectType;

    /**
     * Index of the last requested page, starting at 0; raised before a load-more request and
     * lowered when that request fails.
     */
    int pageNo = 0;
    /**
     * Starts true, so load-more cannot fire before the first page has arrived.
     */
    boolean loading = true;
    /**
     * Set by load-more and cleared on success; only while it is set does a failed load lower
     * pageNo.
     */
    boolean refreshing;

    /**
     * Raw entities of every loaded page in order, handed to FeedDataCache before the detail page
     * opens.
     */
    List<ItemFeedDataEntity> feedList = new ArrayList<>();

    private FeedExposureTracker statisticsReporter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subject_type;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        readArguments();
        setupRecyclerView();
        setupViewModel();

        // Must follow setupViewModel, since refresh calls viewModel.loadSubjectDetail.
        refresh();
    }

    private void readArguments() {
        if (getArguments() != null) {
            subjectName = getArguments().getString("params_subject_name");
            subjectType = getArguments().getInt("params_subject_type");
        }
        statisticsReporter = new FeedExposureTracker();
    }

    private void setupRecyclerView() {
        adapter = new GridListAdapter();
        List<BaseGridDataModel> dataEntityList = new ArrayList<>();
        adapter.setData(dataEntityList);
        // Pull-to-refresh is off; new data arrives only through refresh() or load-more.
        mPullRecyclerView.setCanRefresh(false);
        //设置预加载位置
        mPullRecyclerView.setPreLoadPosition(PullRecyclerView.PreLoadPosition.THE_END_OF_THIRD_ITEM);
        mPullRecyclerView.setLoadMoreEnabled(true, true);


        RecyclerView recyclerView = mPullRecyclerView.getRecyclerView();
        recyclerView.setClipToPadding(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setItemAnimator(null);
        // Spacing for two columns, matching the layout manager's span count of 2.
        StaggeredGridItemDecoration itemDecoration = new StaggeredGridItemDecoration(2);
        recyclerView.addItemDecoration(itemDecoration);
        CommonStaggeredLayoutManager commonStaggeredLayoutManager = new CommonStaggeredLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mPullRecyclerView.setLayoutManager(commonStaggeredLayoutManager);
        mPullRecyclerView.setAdapter(adapter);
        mPullRecyclerView.setLoadMoreListener(() -> {
            refreshing = true;
            loadNextPage();
        });
        mPullRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (listener != null) {
                    listener.onFeedScrolled(dy);
                }

                // Runs on every scroll event, so the same item can be passed to the tracker many
                // times.
                reportVisibleItems();
            }
        });
        adapter.setListener(model -> {
            // Only brand models open the detail page; clicks on other models do nothing.
            if (model != null && model instanceof ItemFeedBrandModel) {
                ItemFeedBrandModel brandModel = (ItemFeedBrandModel) model;
                FeedDataCache.getInstance().setMainFeeds(feedList);
                FeedDetailListPageActivity.startSubjectFeedDetail(getActivity(), brandModel.getBrandName(), brandModel.getItemFeedData(),
                        FeedDetailListPageActivity.FromPageType.BRAND_DETAIL);
            }
        });
    }

    private void setupViewModel() {
        viewModel = ViewModelProviders.of(this).get(SubjectDetailViewModel.class);
        viewModel.getDetailLiveData().observe(this, resource -> {
            // Emissions still loading are skipped; every finished result, success or failure,
            // reaches the callback.
            if (resource != null && !resource.isLoading()) {
                if (listener != null) {
                    SubjectDetailResponse response = resource.data;
                    // The callback gets null when the request failed or had no body.
                    SubjectDetailResponse.SubjectDetail detail = response != null ? response.getData() : null;
                    listener.onDetailLoaded(detail);
                }
                if (resource.data != null && resource.isSuccess()) {
                    refreshing = false;
                    mPullRecyclerView.refreshData(true);
                    mPullRecyclerView.getRecyclerView().setNestedScrollingEnabled(true);
                    // For example, an empty page 1 turns off load-more and leaves loading true, so
                    // no further page is requested. An empty page 0 goes to appendFeeds, which
                    // shows the empty view if the adapter holds nothing.
                    if (CollectionUtils.isEmpty(resource.data.getData().getFeedList()) && pageNo == 1) {
                        mPullRecyclerView.setCanLoadMore(false);
                    } else {
                        mPullRecyclerView.setVisibility(View.VISIBLE);
                        appendFeeds(resource.data.getData().getFeedList());
                        loading = false;
                    }
                } else if (refreshing) {
                    mPullRecyclerView.refreshData(false);
                    pageNo--;
                    loading = false;
                }
            }
        });
    }

    public void refresh() {
        if (getArguments() != null) {
            // Only the counters are reset; the old rows stay until the page-0 response clears them
            // in appendFeeds.
            pageNo = 0;
            loading = true;
            viewModel.loadSubjectDetail(subjectName, subjectType, pageNo);
        }
    }

    /**
     * Requests the given page without touching pageNo or loading.
     */
    public void loadPage(int pageNo) {
        if (getArguments() != null) {
            viewModel.loadSubjectDetail(subjectName, subjectType, pageNo);
        }
    }

    final void loadNextPage() {
        // Guards against repeated load-more calls while a page is still in flight; loading is
        // cleared on a successful non-empty response or a failed load-more.
        if (!loading) {
            loading = true;
            pageNo++;
            // post runs the request on the UI thread after the current callback returns, and the
            // lambda reads pageNo at that time.
            mPullRecyclerView.post(() -> loadPage(pageNo));
        }
    }

    private void appendFeeds(List<ItemFeedDataEntity> newFeeds) {
        // Pages that fail this check add nothing; the empty view appears only if the adapter has
        // no items yet.
        if (!CollectionUtils.hasNonEmptyFirst(newFeeds)) {
            if (CollectionUtils.isEmpty(adapter.getData())) {
                updateEmptyState(null);
            }
            return;
        }

        // Page 0 replaces the cached entities instead of adding to them.
        if (pageNo == 0) {
            feedList.clear();
        }
        feedList.addAll(newFeeds);


        // Changes the adapter's own list in place, then sets it back below so the adapter updates.
        List<BaseGridDataModel> dataEntityList = adapter.getData();
        //如果当前页数为0，则先清空原有数据
        if (pageNo == 0 && !CollectionUtils.isEmpty(dataEntityList)) {
            dataEntityList.clear();
            adapter.notifyDataSetChanged();
        }

        for (int i = 0; i < newFeeds.size(); i++) {
            ItemFeedDataEntity item = newFeeds.get(i);

            // Each entity is wrapped as a normal brand-style grid model tagged with the subject
            // name.
            dataEntityList.add(new ItemFeedBrandModel(BaseGridDataModel.GridFeedStyle.STYLE_BRAND_NORMAL, item, subjectName));
        }

        updateEmptyState(dataEntityList);
        adapter.setData(dataEntityList);
    }

    private void updateEmptyState(List<BaseGridDataModel> feedList) {
        // A null or empty list shows the empty view and hides the grid; otherwise the reverse.
        boolean useEmptyView = feedList == null || feedList.size() <= 0;
        mPullRecyclerView.setVisibility(useEmptyView ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(useEmptyView ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports only when this fragment is the visible tab, so hidden pages add no exposures.
        if (getUserVisibleHint()) {
            reportVisibleItems();
        }
    }

    public void setListener(SubjectFeedCallback listener) {
        this.listener = listener;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Can run before the view is bound; reportVisibleItems checks for a null list view.
        if (isVisibleToUser) {
            reportVisibleItems();
        }
    }

    private void reportVisibleItems() {
        if (mPullRecyclerView != null) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) mPullRecyclerView.getRecyclerView().getLayoutManager();
            // Arrays of size 2 match the two spans of the staggered layout.
            reportExposure(layoutManager.findFirstVisibleItemPositions(new int[2]), layoutManager.findLastVisibleItemPositions(new int[2]));
        }
    }

    public void reportExposure(int[] first, int[] last) {
        // Covers from the first span's first visible item to the last span's last visible item.
        // For example, firsts {0,1} and lasts {6,7} report items 0 to 7. When nothing is visible,
        // the positions are -1 and the check below skips the report.
        int fromIndex = first[0];
        int endIndex = last[last.length - 1];

        //曝光上报
        if (adapter == null || statisticsReporter == null) {
            return;
        }
        List<BaseGridDataModel> list = adapter.getData();
        // When any part of the range falls outside the list, the whole batch is skipped.
        if (CollectionUtils.isEmpty(list) || fromIndex < 0 || endIndex > list.size() - 1) {
            return;
        }

        for (int i = fromIndex; i <= endIndex; i++) {
            BaseGridDataModel model = list.get(i);
            if (model instanceof ItemFeedBrandModel) {
                ItemFeedDataEntity itemFeedData = ((ItemFeedBrandModel) model).getItemFeedData();
                // One tracker call per item, each with a one-element list.
                statisticsReporter.addRecommendExposures(Collections.singletonList(itemFeedData), FromPage.PAGE_TOPIC_DETAIL_BISERIAL, true);
            }
        }
    }
}
