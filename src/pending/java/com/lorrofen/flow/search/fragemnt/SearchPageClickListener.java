package com.lorrofen.flow.search.fragemnt;

import android.view.View;

/**
 * Forwards a general click to the search page. The clicked view is passed through so the fragment
 * can tell which view was clicked.
 */
final class SearchPageClickListener implements View.OnClickListener {
    private final SearchPageFragment fragment;

    private SearchPageClickListener(SearchPageFragment searchPageFragment) {
        this.fragment = searchPageFragment;
    }

    public static View.OnClickListener create(SearchPageFragment fragment) {
        return new SearchPageClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        SearchPageFragment.access$10100(this.fragment, view);
    }
}
