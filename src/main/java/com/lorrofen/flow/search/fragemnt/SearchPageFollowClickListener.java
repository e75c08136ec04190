package com.lorrofen.flow.search.fragemnt;

import android.view.View;
import com.lorrofen.flow.common.KeyboardUtils;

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
        KeyboardUtils.hideKeyboard(this.fragment.getActivity(), this.fragment.constraintHistoryLayout);
    }
}
