/*
 * Supplies the location search adapter's load-more callback. It advances the fragment's page index
 * and repeats the search for the current keyword.
 */
package com.lorrofen.flow.search.fragemnt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrofen.flow.common.ObjectUtils;

final class SearchLocationLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    private final SearchLocationMainFragment fragment;

    private SearchLocationLoadMoreListener(SearchLocationMainFragment searchLocationMainFragment) {
        this.fragment = searchLocationMainFragment;
    }

    public static BaseQuickAdapter.RequestLoadMoreListener create(SearchLocationMainFragment fragment) {
        return new SearchLocationLoadMoreListener(fragment);
    }

    @Override
    public void onLoadMoreRequested() {
        // With an empty keyword the page index stays unchanged and no request is made. The
        // increment comes before requestSearch so that call sees the new page, e.g. index 1
        // becomes 2.
        if (!ObjectUtils.isEmpty(this.fragment.searchKeyword)) {
            this.fragment.pageIndex++;
            this.fragment.requestSearch(this.fragment.searchKeyword);
        }
    }
}
