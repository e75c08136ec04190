package com.lorrofen.flow.search.fragemnt;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

/**
 * Relays the recycler refresh event to the brand fragment. It keeps no state beyond the fragment
 * it was created with.
 */
final class SearchBrandRefreshListener implements RecyclerListeners.RecyclerRefreshListener {
    private final SearchBrandFragment fragment;

    private SearchBrandRefreshListener(SearchBrandFragment searchBrandFragment) {
        this.fragment = searchBrandFragment;
    }

    public static RecyclerListeners.RecyclerRefreshListener create(SearchBrandFragment fragment) {
        return new SearchBrandRefreshListener(fragment);
    }

    @Override
    public void onLoadMore() {
        SearchBrandFragment.access$9600(this.fragment);
    }
}
