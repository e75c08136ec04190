/*
 * Lists brand search results page by page. search asks SearchViewModel for the keyword and the
 * current page, and the observer in initViewModel passes each result to appendBrandList, which
 * rebuilds or extends the adapter's models and advances page. resetSearch returns to page 1 and
 * empties the list without sending a request, and load-more repeats search with the stored
 * keyword. Any scroll that leaves the idle state hides the soft keyboard.
 */
package com.lorrofen.flow.search.fragemnt;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.flow.share.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.KeyboardUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.recyclerview.FlowLinearLayoutManager;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.model.search.response.SearchBrandResponse;
import com.lorrofen.flow.data.model.tool.ItemBrandInfoData;
import com.lorrofen.flow.search.adapter.SearchBrandAdapter;
import com.lorrofen.flow.search.mvp.model.SearchBrandEmptyModel;
import com.lorrofen.flow.search.mvp.model.SearchBrandModel;
import com.lorrofen.flow.search.mvp.model.SearchBrandNormalModel;
import com.lorrofen.flow.search.viewmodel.SearchViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:搜索品牌页面
 */
public class SearchBrandFragment extends BaseFragment {

    private SearchViewModel viewModel;
    private SearchBrandAdapter adapter;
    /**
     * Next page to request; it starts at 1 and only appendBrandList advances it.
     */
    private int page = 1;
    @Bind(com.lorrofen.flow.R.id.recyclerView_search_user)
    PullRecyclerView recyclerViewSearchBrand;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    String keyword;

    public static SearchBrandFragment newInstance() {
        return new SearchBrandFragment();
    }

    /**
     * The progress bar shows only for a first-page search; before initViews has created the view
     * model, nothing is requested and keyword stays unchanged.
     */
    public void search(String value) {
        if (page == 1 && progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (viewModel != null) {
            this.keyword = value;
            viewModel.searchBrands(value, page);
        }
    }

    /**
     * Does nothing until initViews has created the adapter; it clears the list but leaves the new
     * request to a later search call.
     */
    public void resetSearch(String value) {
        if (adapter != null) {
            keyword = value;
            page = 1;
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            CollectionUtils.nullToEmpty(adapter.getData()).clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);

        recyclerViewSearchBrand.setCanRefresh(false);
        recyclerViewSearchBrand.setCanLoadMore(true);
        recyclerViewSearchBrand.setLayoutManager(new FlowLinearLayoutManager(getActivity()));
        adapter = new SearchBrandAdapter();
        adapter.setData(new ArrayList<>());
        recyclerViewSearchBrand.setAdapter(adapter);

        recyclerViewSearchBrand.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    KeyboardUtils.hideSoftInput(getActivity(), recyclerView);
                }
            }
        });
        recyclerViewSearchBrand.setLoadMoreListener(() -> {
            // With no keyword there is nothing to page, so only the load state is closed.
            if (TextUtils.isEmpty(keyword)) {
                recyclerViewSearchBrand.refreshData(true);
            } else {
                search(keyword);
            }
        });
        initViewModel();
    }

    @Override
    protected int getLayoutId() {
        return com.lorrofen.flow.R.layout.fragment_search_user_page;
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
        // Drops observers this fragment added earlier, so a repeated initViews leaves a single one
        // on the shared result.
        viewModel.getBrandResult().removeObservers(this);
        viewModel.getBrandResult().observe(this, resource -> {
            // The load state is closed on every emission, including null ones, while the progress
            // bar is hidden only for a result with data.
            recyclerViewSearchBrand.refreshData(true);
            if (resource != null && resource.data != null) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                appendBrandList(resource.data.getData());
            }
        });
    }

    private void appendBrandList(SearchBrandResponse.SearchBrandData searchBrandData) {
        List<SearchBrandModel> modelList = adapter.getData();

        // A first page replaces the earlier results instead of adding to them.
        if (page <= 1) {
            modelList.clear();
            adapter.notifyDataSetChanged();
        }

        int start = modelList.size();
        List<ItemBrandInfoData> brandInfoList = searchBrandData.getBrandInfoList();

        for (ItemBrandInfoData brand : brandInfoList) {
            SearchBrandNormalModel model = new SearchBrandNormalModel(brand, keyword);
            model.setFrom(SearchBrandNormalModel.From.SEARCH);
            modelList.add(model);
        }

        // The placeholder is added only for an empty first page of a non-empty keyword.
        if (CollectionUtils.isEmpty(brandInfoList) && ObjectUtils.isNotEmpty(keyword) && page == 1) {
            modelList.add(new SearchBrandEmptyModel());
        }

        // page advances only when CollectionUtils.hasNonEmptyFirst accepts the list; otherwise the
        // next load-more asks for the same page again.
        if (CollectionUtils.hasNonEmptyFirst(brandInfoList)) {
            page += 1;
        }
        // Example: 4 models before and 10 brands added gives notifyItemRangeInserted(4, 10); on a
        // first page, start is 0 after the clear.
        adapter.notifyItemRangeInserted(start, modelList.size() - start);
    }
}
