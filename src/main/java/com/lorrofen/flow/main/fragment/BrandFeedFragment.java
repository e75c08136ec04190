/*
 * Shows one brand's feed as a two-column staggered grid that loads more entries as the user
 * scrolls. initViews binds the views, reads the brand name and type from the arguments, sets up
 * the list and observes BrandViewModel's feed result before requesting page 0. Each finished
 * result goes through the observer into appendFeedItems, which wraps the entries as
 * ItemFeedBrandModel rows for GridListAdapter. pageIndex, isLoading and isLoadMoreRequested
 * together decide whether another page may be requested and how a failed one is undone. Scrolling,
 * resuming and becoming visible report the items on screen to FeedExposureTracker.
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
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.recyclerview.StaggeredGridItemDecoration;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.statistics.FromPage;
import com.lorrofen.flow.main.activity.FeedDetailListPageActivity;
import com.lorrofen.flow.main.adapter.GridListAdapter;
import com.lorrofen.flow.main.mvp.model.BaseGridDataModel;
import com.lorrofen.flow.main.mvp.model.ItemFeedBrandModel;
import com.lorrofen.flow.main.viewmodel.BrandViewModel;
import com.lorrofen.flow.statistics.FeedExposureTracker;
import com.lorrofen.flow.utils.FeedDataCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BrandFeedFragment extends AsyncLoadFragment {
    @Bind(R.id.recycle_view)
    PullRecyclerView recyclerView;
    /**
     * Set when the list itself asks for more and reset on any successful result; a failed result
     * rolls pageIndex back only while this is true.
     */
    boolean isLoadMoreRequested;
    /**
     * Page last requested: 0 is the first page, raised by loadNextPage and lowered again when a
     * load-more fails.
     */
    int pageIndex;
    /**
     * Starts true so a load-more before the first page arrives does not bump pageIndex; only a
     * non-empty or first-request successful result, or a failed load-more, clears it.
     */
    boolean isLoading = true;
    /**
     * Every entity received, in arrival order; handed to FeedDataCache when an item is clicked.
     */
    List<ItemFeedDataEntity> feedList = new ArrayList<>();
    private GridListAdapter gridAdapter;
    private int brandType;
    private String brandName;
    private BrandViewModel brandViewModel;

    private FeedExposureTracker exposureTracker;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_brand_hot;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        // Views must be bound before initRecyclerView touches recyclerView, and the view model
        // must exist before reloadData calls loadFeed.
        ButterKnife.bind(this, contentView);
        initArguments();
        initRecyclerView();
        initViewModel();

        reloadData();
    }

    private void initArguments() {
        // Without arguments brandName and brandType keep their defaults, and reloadData and
        // loadPage send no request.
        if (null != getArguments()) {
            brandName = getArguments().getString("params_name_brand");
            brandType = getArguments().getInt("params_brand_type");
        }
        exposureTracker = new FeedExposureTracker();
    }

    private void initRecyclerView() {
        gridAdapter = new GridListAdapter();
        gridAdapter.setData(new ArrayList<BaseGridDataModel>());
        recyclerView.setClickable(false);
        recyclerView.getRecyclerView().setItemAnimator(null);
        recyclerView.getRecyclerView().setClipToPadding(false);
        // The decoration and the layout manager both use two spans, and reportVisibleItems sizes
        // its position arrays to match.
        recyclerView.addItemDecoration(new StaggeredGridItemDecoration(2));
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setCanRefresh(false);
        recyclerView.setLoadMoreEnabled(true, true);
        recyclerView.setAdapter(gridAdapter);
        // The flag is set before loadNextPage so a failed result for this page can be undone, even
        // though the request itself is skipped while isLoading holds.
        recyclerView.setLoadMoreListener(() -> {
            isLoadMoreRequested = true;
            loadNextPage();
        });
        // After a failed load-more the list retries through its reload listener.
        recyclerView.setReloadListener(this::loadNextPage);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll event, so items still on screen are reported again each
                // time.
                reportVisibleItems();
            }
        });

        gridAdapter.setListener(model -> {
            // Only brand rows open the detail page; other models are ignored.
            if (model != null && model instanceof ItemFeedBrandModel) {
                ItemFeedBrandModel brandModel = (ItemFeedBrandModel) model;
                // hand the loaded feeds over to the detail list page
                FeedDataCache.getInstance().setMainFeeds(feedList);
                FeedDetailListPageActivity.startSubjectFeedDetail(getActivity(), brandModel.getBrandName(),
                        brandModel.getItemFeedData(), FeedDetailListPageActivity.FromPageType.BRAND_DETAIL);
            }
        });
    }

    private void initViewModel() {
        brandViewModel = ViewModelProviders.of(this).get(BrandViewModel.class);
        // Observed with the fragment as lifecycle owner, so results are delivered only while it is
        // at least started and the observer is removed when it is destroyed.
        brandViewModel.getFeedResult().observe(this, resource -> {
            // Results that are still loading are skipped; only finished ones change the paging
            // state.
            if (resource != null && !resource.isLoading()) {
                if (resource.data != null && resource.isSuccess()) {
                    isLoadMoreRequested = false;
                    recyclerView.refreshData(true);
                    recyclerView.getRecyclerView().setNestedScrollingEnabled(true);
                    // An empty result is treated as "no more data" when pageIndex is 1 or later; an
                    // empty first request still goes through appendFeedItems, which ignores it but
                    // clears isLoading.
                    if (CollectionUtils.isEmpty(resource.data.getData().getFeedList()) && pageIndex >= 1) {
                        // isLoading stays true on this path, so later loadNextPage calls do
                        // nothing until reloadData runs.
                        recyclerView.setCanLoadMore(false);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        appendFeedItems(resource.data.getData().getFeedList());
                        isLoading = false;
                    }
                } else if (isLoadMoreRequested) {
                    recyclerView.refreshData(false);
                    // With pageIndex 3 failing, pageIndex returns to 2, so the next loadNextPage
                    // asks for page 3 again.
                    pageIndex--;
                    isLoading = false;
                }
            }
        });
    }


    public void reloadData() {
        if (null != getArguments()) {
            // Starting again at page 0 makes appendFeedItems replace the grid's current rows
            // instead of adding to them.
            pageIndex = 0;
            isLoading = true;
            brandViewModel.loadFeed(pageIndex, brandType, brandName);
        }
    }

    final void loadNextPage() {
        // isLoading works as a gate, so only one page request is pending at a time.
        if (!isLoading) {
            isLoading = true;
            pageIndex++;
            // The posted runnable reads the pageIndex field when it runs, not when it is posted.
            recyclerView.post(() -> loadPage(pageIndex));
        }
    }

    public void loadPage(int pageIndex) {
        if (null != getArguments()) {
            brandViewModel.loadFeed(pageIndex, brandType, brandName);
        }
    }

    private void appendFeedItems(List<ItemFeedDataEntity> data) {
        // Nothing is added unless CollectionUtils.hasNonEmptyFirst accepts the list, so an empty
        // page leaves the grid as it was.
        if (CollectionUtils.hasNonEmptyFirst(data)) {
            feedList.addAll(data);
            List<BaseGridDataModel> adapterData = gridAdapter.getData();
            // On page 0 any existing rows are cleared first, so a reload replaces the grid while
            // later pages append.
            if (pageIndex == 0 && !CollectionUtils.isEmpty(adapterData)) {
                adapterData.clear();
                gridAdapter.notifyDataSetChanged();
            }
            for (int i = 0; i < data.size(); i++) {
                // Every row gets the same normal brand style and the fragment's brandName.
                ItemFeedBrandModel feedModel = new ItemFeedBrandModel(BaseGridDataModel.GridFeedStyle.STYLE_BRAND_NORMAL,
                        data.get(i), brandName);
                adapterData.add(feedModel);
            }
            gridAdapter.setData(adapterData);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            reportVisibleItems();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can arrive before initViews has bound recyclerView, which is why reportVisibleItems
        // checks it for null.
        if (isVisibleToUser) {
            reportVisibleItems();
        }
    }

    private void reportVisibleItems() {
        if (recyclerView != null) {
            final StaggeredGridLayoutManager layoutManager =
                    (StaggeredGridLayoutManager) recyclerView.getRecyclerView().getLayoutManager();
            // Each array holds one position per span, so its size must cover the two spans.
            int[] firstItemPositions = layoutManager.findFirstVisibleItemPositions(new int[2]);
            int[] lastItemPositions = layoutManager.findLastVisibleItemPositions(new int[2]);
            trackExposure(firstItemPositions, lastItemPositions);
        }
    }

    public void trackExposure(int[] startPositions, int[] endPositions) {
        // The range runs from the first span's first visible item to the last span's last one;
        // with firsts [4, 5] and lasts [10, 11] it covers 4 to 11.
        int firstPosition = startPositions[0];
        int lastPosition = endPositions[endPositions.length - 1];
        if (gridAdapter == null || exposureTracker == null) {
            return;
        }
        List<BaseGridDataModel> dataList = gridAdapter.getData();
        // StaggeredGridLayoutManager reports -1 when nothing is visible, and positions past the
        // end of the list are rejected, so the loop stays inside dataList.
        if (!CollectionUtils.isEmpty(dataList) && firstPosition >= 0 && lastPosition <= dataList.size()-1) {
            for (int index = firstPosition; index <= lastPosition; index++) {
                BaseGridDataModel dataModel = dataList.get(index);
                if (dataModel instanceof  ItemFeedBrandModel) {
                    ItemFeedDataEntity itemFeedDataEntity = ((ItemFeedBrandModel) dataModel ).getItemFeedData();
                    // Each brand row is reported on its own under PAGE_LABEL_DETAIL_BISERIAL.
                    exposureTracker.addRecommendExposures(Collections.singletonList(itemFeedDataEntity),
                            FromPage.PAGE_LABEL_DETAIL_BISERIAL, true);
                }
            }
        }
    }

    /**
     * Left empty: loading starts from initViews through reloadData and continues through
     * loadNextPage.
     */
    @Override
    protected void loadData() {

    }
}
