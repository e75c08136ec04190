package com.lorrofen.flow.search.fragemnt;

import android.view.View;
import android.widget.TextView;

/**
 * Captures a specific TextView when the listener is created. The fragment receives both that
 * TextView and the clicked view, which need not be the same view.
 */
final class SearchPageViewClickListener implements View.OnClickListener {
    private final SearchPageFragment fragment;
    private final TextView textView;

    private SearchPageViewClickListener(SearchPageFragment searchPageFragment, TextView textView) {
        this.fragment = searchPageFragment;
        this.textView = textView;
    }

    public static View.OnClickListener create(SearchPageFragment fragment, TextView textView) {
        return new SearchPageViewClickListener(fragment, textView);
    }

    @Override
    public void onClick(View view) {
        SearchPageFragment.access$10700(this.fragment, this.textView, view);
    }
}
