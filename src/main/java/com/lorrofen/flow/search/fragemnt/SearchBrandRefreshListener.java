/*
 * Handles load-more on the brand search list. It repeats the search for the fragment's current
 * keyword, or asks the list to refresh when there is no keyword yet.
 */
package com.lorrofen.flow.search.fragemnt;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;
import android.text.TextUtils;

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
        // TextUtils.isEmpty treats both null and the empty string as empty, so a fragment that has
        // no keyword takes this branch.
        if (TextUtils.isEmpty(this.fragment.keyword)) {
            this.fragment.recyclerViewSearchBrand.refreshData(true);
        } else {
            this.fragment.search(this.fragment.keyword);
        }
    }
}
