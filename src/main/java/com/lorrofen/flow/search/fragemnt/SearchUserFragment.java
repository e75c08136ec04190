/*
 * Lists the users who match a search, twenty per page, in a list that loads more pages on demand.
 * loadPage sends the next page number through a SearchViewModel scoped to this fragment.
 * UserDataObserver receives each answer, stores the total and calls showUsers, which adds rows to
 * the adapter. resetSearch sets the page back to 0, so the next loadPage starts again at page 1.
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
import com.lorrofen.flow.data.model.search.response.SearchUserResponse;
import com.lorrofen.flow.search.adapter.SearchUserAdapter;
import com.lorrofen.flow.search.mvp.model.SearchUserCommonModel;
import com.lorrofen.flow.search.mvp.model.SearchUserEmptyModel;
import com.lorrofen.flow.search.mvp.model.SearchUserModel;
import com.lorrofen.flow.search.viewmodel.SearchViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Description :搜索详情页对应的用户structure
 */
public class SearchUserFragment extends BaseFragment {

    @Bind(com.lorrofen.flow.R.id.recyclerView_search_user)
     PullRecyclerView recyclerViewSearchUser;

    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    private SearchUserAdapter adapter;

    private SearchViewModel viewModel;

    /**
     * The last page requested; 0 means no request has been made yet for the current keyword.
     */
    private int page;

    String keyword;

    boolean followEnabled;

    /**
     * The total number of matching users from the latest response; loadPage derives the last page
     * from it.
     */
    int total;


    public static SearchUserFragment newInstance() {
        return new SearchUserFragment();
    }

    public void loadPage(String keyword, boolean followEnabled) {
        // Returns until initViews has bound the views and created the view model.
        if (viewModel == null || progressBar == null)
            return;
        recyclerViewSearchUser.setPaddingTop(TextUtils.isEmpty(keyword) ? 0 : 8);
        if (page == 0)
            progressBar.setVisibility(View.VISIBLE);
        int maxPage;
        // Pages hold twenty users, so maxPage rounds up: a total of 45 gives 45 / 20 + 1 = 3, and
        // a total of 40 gives 2. Before any response the total is 0, so maxPage is 0 and page 0
        // still goes on to a request.
        maxPage = total % 20 == 0 ? total / 20 : total / 20 + 1;
        if (page > maxPage) {
            // Past the last page no request is sent; the list is told loading has finished and the
            // spinner is hidden.
            recyclerViewSearchUser.refreshData(true);
            progressBar.setVisibility(View.GONE);
        } else {
            this.followEnabled = followEnabled;
            this.keyword = keyword;
            page++;
            viewModel.searchUsers(keyword, page);
        }
    }

    /**
     * 发起新的搜索，需要重置参数
     */
    public void resetSearch(String keyword) {
        // Does nothing before initViews. Afterwards, the empty list and page 0 make the next
        // loadPage show the spinner and request page 1.
        if (adapter != null) {
            this.keyword = keyword;
            page = 0;
            if (progressBar!=null){
                progressBar.setVisibility(View.GONE);
            }
            CollectionUtils.nullToEmpty(adapter.getData()).clear();
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Binding has to come first, because every line after it uses recyclerViewSearchUser.
        ButterKnife.bind(this, view);
        recyclerViewSearchUser.setCanRefresh(false);
        recyclerViewSearchUser.setCanLoadMore(true);
        recyclerViewSearchUser.setLayoutManager(new FlowLinearLayoutManager(getActivity()));
        recyclerViewSearchUser.setPaddingBottom(20);
        adapter = new SearchUserAdapter();
        adapter.setData(new ArrayList<SearchUserModel>());
        recyclerViewSearchUser.setAdapter(adapter);
        recyclerViewSearchUser.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    KeyboardUtils.hideSoftInput(getActivity(), recyclerView);
                }
            }
        });
        recyclerViewSearchUser.setLoadMoreListener(UserLoadMoreListener.create(this));
        initViewModel();
    }

    @Override
    protected int getLayoutId() {
        return com.lorrofen.flow.R.layout.fragment_search_user_page;
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
        viewModel.getUserResult().observe(this, UserDataObserver.create(this));
    }

    void showUsers(SearchUserResponse.SearchUserData data) {
        List<SearchUserModel> userList = adapter.getData();
        // Page 1 replaces the rows on screen; later pages are appended after the existing rows.
        if (page <= 1) {
            userList.clear();
            adapter.notifyDataSetChanged();
        }
        int oldEnd = userList.size();
        List<SearchUserResponse.SearchUserInfo> infos = data.getData();
        for (SearchUserResponse.SearchUserInfo info : infos) {
            userList.add(new SearchUserCommonModel(info, keyword, followEnabled));
        }
        // A single empty-result row is added only when the first page for a non-empty keyword has
        // no users.
        if (CollectionUtils.isEmpty((Collection) infos) && ObjectUtils.isNotEmpty(keyword) && page == 1) {
            userList.add(new SearchUserEmptyModel());
        }
        // Only the new rows are announced: with 20 rows already shown and 20 added, oldEnd is 20
        // and the range is 20 items starting at position 20.
        adapter.notifyItemRangeInserted(oldEnd, userList.size() - oldEnd);
    }


}
