package com.lorrofen.flow.search.fragemnt;

import android.view.View;

/**
 * Relays follow-button clicks to the search page, passing the tapped view along.
 */
final class SearchPageFollowClickListener implements View.OnClickListener {
    private final SearchPageFragment fragment;

    private SearchPageFollowClickListener(SearchPageFragment searchPageFragment) {
        this.fragment = searchPageFragment;
    }

    public static View.OnClickListener create(SearchPageFragment fragment) {
        return new SearchPageFollowClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        SearchPageFragment.access$10300(this.fragment, view);
    }
}
