/*
 * Shows brand feeds in a three-column grid under a header from FeedListHelper, loading page 1 on
 * start and further pages as the list scrolls to its end. Every page's feeds are collected into an
 * ordered set. A tap on an image copies that set into FeedCacheHolder before opening the feed
 * detail list. The refresh layout only serves as a loading spinner for the first response and is
 * then disabled.
 */
package com.lorrofen.flow.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.EmptyViewFactory;
import com.lorrofen.flow.common.StringUtils;
import com.lorrofen.flow.common.StringUtils2;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.recyclerview.FlowGridLayoutManager;
import com.lorrofen.flow.commonui.recyclerview.GridMutualItemDecoration;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.main.activity.FeedDetailListPageActivity;
import com.lorrofen.flow.main.helper.FeedListController;
import com.lorrofen.flow.main.helper.FeedListHelper;
import com.lorrofen.flow.subject.adapter.FeedDetailGridItemAdapter;
import com.lorrofen.flow.subject.mvp.model.SubjectHotImageItem;
import com.lorrofen.flow.subject.helper.SubjectFeedHelper;
import com.lorrofen.flow.utils.FeedCacheHolder;
import com.lorrofen.flow.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class BrandFeedDetailFragment extends BaseFragment {

    @Bind(R.id.recycle_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    private FragmentActivity activity;
    private View headerView;
    /**
     * Current page number; the load-more listener increments it before each request.
     */
    int page = 1;
    private FeedListController helper;
    private FeedDetailGridItemAdapter adapter;
    /**
     * LinkedHashSet keeps feeds in arrival order and drops duplicates by the entities' equals and
     * hashCode.
     */
    private Set<ItemFeedDataEntity> loadedFeeds = new LinkedHashSet<>();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here because initViews uses it to build the helper and the grid layout manager.
        this.activity = this.getActivity();
    }


    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_location_detail;
    }

    @Override
    protected final void initViews(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        helper = new FeedListController(new FeedListHelper(activity));
        // init runs before getHeaderView, so the header is taken from an initialised helper.
        helper.feedListHelper.init();
        adapter = new FeedDetailGridItemAdapter();
        headerView = helper.feedListHelper.getHeaderView();
        adapter.addHeaderView(headerView);
        // Keeps the header visible while the empty view is shown.
        adapter.setHeaderAndEmpty(true);
        RecyclerViewUtils.setup(recyclerView, adapter, new FlowGridLayoutManager(activity, 3));
        recyclerView.addItemDecoration(new GridMutualItemDecoration(ViewUtils.dpToPx(1.5f)));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> {
            // Example: after page 1, the first load-more raises page to 2 and requests page 2.
            page++;
            loadFeeds(page);
        }, recyclerView);
        recyclerView.addOnItemTouchListener(new OnLocationDetailItemClickListener());
        loadFeeds(1);
    }

    public class OnLocationDetailItemClickListener extends OnItemChildClickListener {
        @Override
        public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if (view.getId() == R.id.subject_detail_hot_image) {
                // Snapshot of all loaded feeds, in load order, handed to the detail page through
                // FeedCacheHolder.
                List<ItemFeedDataEntity> mFeedEntityList = new ArrayList<>(loadedFeeds);
                if (view.getId() == R.id.subject_detail_hot_image && StringUtils.isNotEmpty(mFeedEntityList)) {
                    SubjectHotImageItem itemBean = (SubjectHotImageItem) adapter.getData().get(position);
                    FeedCacheHolder.getInstance().feeds = mFeedEntityList;
                    FeedDetailListPageActivity.start(view.getContext(), StringUtils2.getString(R.string.text_picture), itemBean.feedData, FeedDetailListPageActivity.SourceType.BRAND_DETAIL);
                }
            }
        }
    }

    private void loadFeeds(int page) {
        // Only the first page shows the refresh spinner; later pages go through the adapter's
        // load-more state.
        if (page == 1) {
            swipeRefreshLayout.setRefreshing(true);
        }
        helper.feedListHelper.loadFeeds(page, (feeds, feeds2, loadMore) -> {
            {
                // The first callback that finds the spinner running stops it, disables
                // pull-to-refresh and drops the reference, so later callbacks skip this block.
                if (swipeRefreshLayout != null) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setEnabled(false);
                        swipeRefreshLayout = null;
                    }
                }
                if (StringUtils.isNotEmpty(feeds)) {
                    loadedFeeds.addAll(feeds);
                }
                if (StringUtils.isNotEmpty(feeds2)) {
                    loadedFeeds.addAll(feeds2);
                }
                // Page 1 replaces the adapter contents with both lists and shows the empty view
                // only when nothing has been loaded.
                if (page == 1) {
                    adapter.setFeeds(getActivity(), feeds, feeds2, 0);
                    helper.feedListHelper.refresh();
                    if (StringUtils.isEmpty(loadedFeeds)) {
                        adapter.setEmptyView(EmptyViewFactory.createEmptyView(helper.feedListHelper.getContext()));
                    }
                } else {
                    adapter.loadMoreComplete();
                    // An empty second list marks the end of paging; otherwise each of its entries
                    // is converted and appended to the grid.
                    if (StringUtils.isEmpty(feeds2)) {
                        adapter.loadMoreEnd(true);
                    } else {
                        SubjectFeedHelper.getInstance(getActivity()).convertFeeds(feeds2, feedEntity -> {
                            adapter.addData(feedEntity);
                        });
                    }
                }

            }
        });
    }


}
