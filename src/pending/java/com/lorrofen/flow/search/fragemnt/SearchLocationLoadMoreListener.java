package com.lorrofen.flow.search.fragemnt;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Adapter for the quick adapter's load-more request. Each time the list reaches its end, it calls
 * back into the location fragment.
 */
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
        SearchLocationMainFragment.access$9800(this.fragment);
    }
}
