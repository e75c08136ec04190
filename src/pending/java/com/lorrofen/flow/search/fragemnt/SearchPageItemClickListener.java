/*
 * Forwards each click to SearchPageFragment.access$10400, passing the captured fragment and the
 * clicked view. All behaviour of the click lives in that method; this class only binds the two.
 */
package com.lorrofen.flow.search.fragemnt;

import android.view.View;

final class SearchPageItemClickListener implements View.OnClickListener {
    private final SearchPageFragment fragment;

    private SearchPageItemClickListener(SearchPageFragment searchPageFragment) {
        this.fragment = searchPageFragment;
    }

    public static View.OnClickListener create(SearchPageFragment fragment) {
        return new SearchPageItemClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        SearchPageFragment.access$10400(this.fragment, view);
    }
}
