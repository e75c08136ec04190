/*
 * Shows paged music search results in a load-more list fed by a SearchViewModel. loadNextPage
 * stores the keyword, advances pageIndex and asks the view model for that page. The observed
 * result then reaches onMusicResult, which records the total and passes the page's data to
 * showResults. showResults clears the rows for the first page, appends rows for later pages, and
 * adds an empty-result row when page 1 has no hits. initViews must run before loadNextPage,
 * because it creates the adapter and the view model.
 */
package com.lorrofen.flow.search.fragemnt;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.flow.share.R;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.KeyboardUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.data.model.common.ItemMusicInfoDataEntity;
import com.lorrofen.flow.data.model.search.response.SearchMusicResponse;
import com.lorrofen.flow.search.adapter.SearchMusicAdapter;
import com.lorrofen.flow.search.mvp.model.SearchMusicCommonModel;
import com.lorrofen.flow.search.mvp.model.SearchMusicEmptyModel;
import com.lorrofen.flow.search.mvp.model.SearchMusicModel;
import com.lorrofen.flow.search.viewmodel.SearchViewModel;

import java.util.ArrayList;
import java.util.List;

public class SearchMusicFragment extends BaseFragment {

    @Bind(com.lorrofen.flow.R.id.recyclerView_search_music)
    PullRecyclerView recyclerViewSearchMusic;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;

    private SearchViewModel viewModel;
    private SearchMusicAdapter adapter;

    /**
     * Last page requested; 0 means none yet, so the first loadNextPage asks for page 1.
     */
    private int pageIndex;
    String keyword;
    /**
     * Total hit count from the latest response, used to bound paging at 20 items per page.
     */
    int totalCount;

    public static SearchMusicFragment newInstance() {
        return new SearchMusicFragment();
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        // Pull-to-refresh is off, and reaching the bottom requests the next page for the stored
        // keyword.
        recyclerViewSearchMusic.setCanRefresh(false);
        recyclerViewSearchMusic.setCanLoadMore(true);

        recyclerViewSearchMusic.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The top padding is converted from 24 dp, while the bottom 20 is in raw pixels.
        recyclerViewSearchMusic.setPadding(0, ViewUtils.dpToPxFromApp(24.0F), 0, 20);
        adapter = new SearchMusicAdapter();
        // The adapter starts with an empty list, so showResults can add to adapter.getData()
        // directly.
        adapter.setData(new ArrayList());
        recyclerViewSearchMusic.setAdapter(adapter);
        recyclerViewSearchMusic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any drag or fling hides the keyboard; settling back to idle does not.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    KeyboardUtils.hideSoftInput(getActivity(), recyclerView);
                }
            }
        });
        recyclerViewSearchMusic.setLoadMoreListener(() -> loadNextPage(keyword));

        initViewModel();
    }

    @Override
    protected int getLayoutId() {
        return com.lorrofen.flow.R.layout.fragment_search_music_page;
    }

    /*************************************************** view model ***************************************************/

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(SearchViewModel.class);

        // Passing this fragment as owner ties result delivery to its lifecycle.
        viewModel.getMusicResult().observe(this, this::onMusicResult);
    }

    void onMusicResult(Resource resource) {
        recyclerViewSearchMusic.refreshData(true);
        if (resource != null && resource.data != null) {
            progressBar.setVisibility(View.GONE);
            // Each response replaces totalCount, so the page bound in loadNextPage follows the
            // latest reply.
            totalCount = ((SearchMusicResponse) resource.data).getData().getTotal();
            showResults(((SearchMusicResponse) resource.data).getData());
        } else if (ObjectUtils.isEmpty(keyword)) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void loadNextPage(String keyword) {

        // The spinner is shown only before the first page is requested.
        if (pageIndex == 0) {
            progressBar.setVisibility(View.VISIBLE);
        }

        if (viewModel == null) {
            return;
        }

        // Pages hold 20 items. For example, totalCount 45 gives lastPage 3, 40 gives 2, and 0
        // gives 0.
        int lastPage = totalCount % 20 == 0 ? totalCount / 20 : (totalCount / 20 + 1);

        // Before any result, totalCount is 0, so lastPage is 0 and pageIndex 0 passes, letting the
        // first request through.
        if (pageIndex > lastPage) {
            recyclerViewSearchMusic.refreshData(true);
            progressBar.setVisibility(View.GONE);
            return;
        }

        // The keyword is stored only when a request is actually sent, and later load-more calls
        // reuse it.
        this.keyword = keyword;
        pageIndex++;
        viewModel.searchMusic(keyword, pageIndex);
    }

    /*************************************************** 数据绑定 ***************************************************/

    private void showResults(SearchMusicResponse.SearchMusicData data) {
        List<SearchMusicModel> dataList = adapter.getData();
        // pageIndex is 1 when the first page arrives, so that page replaces the old rows; later
        // pages are appended.
        if (pageIndex <= 1) {
            dataList.clear();
            adapter.notifyDataSetChanged();
        }

        int oldSize = dataList.size();
        List<ItemMusicInfoDataEntity> entities = data.getData();
        for (ItemMusicInfoDataEntity entity : entities) {
            dataList.add(new SearchMusicCommonModel(entity, keyword));
        }
        // The empty-result row appears only for page 1 when a keyword is set and no entities came
        // back.
        if (CollectionUtils.isEmpty(entities) && ObjectUtils.isNotEmpty(keyword) && pageIndex == 1) {
            dataList.add(new SearchMusicEmptyModel());
        }
        // After a clear on page 1, oldSize is 0, so the whole list is notified as inserted.
        adapter.notifyItemRangeInserted(oldSize, dataList.size() - oldSize);
    }

    public void clearResults() {
        // adapter is null until initViews runs, so clearing before then does nothing.
        if (adapter == null) return;
        keyword = null;
        pageIndex = 0;
        progressBar.setVisibility(View.GONE);
        // Clearing in place keeps the same list object that showResults later fills.
        CollectionUtils.nullToEmpty(adapter.getData()).clear();
        adapter.notifyDataSetChanged();
    }

}
