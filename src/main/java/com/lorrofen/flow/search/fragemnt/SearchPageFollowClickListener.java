package com.lorrofen.flow.search.fragemnt;

import android.view.View;
import com.lorrofen.flow.common.KeyboardUtils;

/**
 * Hides the keyboard when the search page's history panel is tapped; SearchPageFragment sets the
 * same click inline. The search page has no follow button.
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
