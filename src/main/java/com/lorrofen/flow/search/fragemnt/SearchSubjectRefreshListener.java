/*
 * Answers load-more on the subject search list by calling the static
 * SearchSubjectFragment.loadMore with the captured fragment. No keyword or paging checks happen
 * here.
 */
package com.lorrofen.flow.search.fragemnt;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

final class SearchSubjectRefreshListener implements RecyclerListeners.RecyclerRefreshListener {
    private final SearchSubjectFragment fragment;

    private SearchSubjectRefreshListener(SearchSubjectFragment searchSubjectFragment) {
        this.fragment = searchSubjectFragment;
    }

    public static RecyclerListeners.RecyclerRefreshListener create(SearchSubjectFragment fragment) {
        return new SearchSubjectRefreshListener(fragment);
    }

    @Override
    public void onLoadMore() {
        SearchSubjectFragment.loadMore(this.fragment);
    }
}
