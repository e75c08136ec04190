/*
 * Hooks BaseQuickAdapter's load-more request, raised as the list nears its end, to
 * SearchUserSchoolFragment's static loadMore. The call runs on the fragment captured when the
 * listener is created.
 */
package com.lorrofen.flow.main.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class SearchUserSchoolLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    private final SearchUserSchoolFragment fragment;

    private SearchUserSchoolLoadMoreListener(SearchUserSchoolFragment fragment) {
        this.fragment = fragment;
    }

    public static BaseQuickAdapter.RequestLoadMoreListener newInstance(SearchUserSchoolFragment fragment) {
        return new SearchUserSchoolLoadMoreListener(fragment);
    }

    @Override
    public void onLoadMoreRequested() {
        SearchUserSchoolFragment.loadMore(fragment);
    }
}
