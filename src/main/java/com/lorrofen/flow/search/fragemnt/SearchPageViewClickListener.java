/*
 * Turns a tap on a history keyword view into a search. The keyword fills the search box with the
 * cursor at its end, the history panel gives way to the results layout, and the first results tab
 * searches for it. The keyboard is then hidden, whether or not a search ran.
 */
package com.lorrofen.flow.search.fragemnt;

import android.view.View;
import android.widget.TextView;
import com.lorrofen.flow.common.KeyboardUtils;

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
        this.fragment.editSearch.setText(this.textView.getText());
        // Setting the selection to the text's length puts the cursor after the last character,
        // e.g. at 5 for a five-letter keyword.
        this.fragment.editSearch.setSelection(this.textView.getText().length());
        this.fragment.constraintHistoryLayout.setVisibility(View.GONE);
        this.fragment.searchLayout.setVisibility(View.VISIBLE);
        // No search runs without child fragments and a pager. The text is read from the tapped
        // view on each click, not captured at creation.
        if (this.fragment.fragments.size() > 0 && this.fragment.commonViewPagerSearch != null) {
            this.fragment.commonViewPagerSearch.setCurrentItem(0);
            this.fragment.notifyFragmentText(this.textView.getText(), 0);
            this.fragment.searchInFragment(this.textView.getText().toString(), 0);
        }
        KeyboardUtils.hideKeyboard(this.fragment.getActivity(), this.fragment.constraintHistoryLayout);
    }
}
