/*
 * Runs a search when the user confirms the search box on the search page. It accepts the
 * keyboard's search action and IME_NULL, which also arrives for a hardware Enter key, and it
 * ignores text that is blank after trimming. When the page was opened from the recommend tab, it
 * swaps the history panel for the results, records the keyword and searches in the first tab.
 * Otherwise it searches in the tab already selected.
 */
package com.lorrofen.flow.search.fragemnt;

import android.view.KeyEvent;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.KeyboardUtils;
import android.text.TextUtils;
import android.view.View;

final class SearchPageEditorActionListener implements TextView.OnEditorActionListener {
    private final SearchPageFragment fragment;

    private SearchPageEditorActionListener(SearchPageFragment searchPageFragment) {
        this.fragment = searchPageFragment;
    }

    public static TextView.OnEditorActionListener create(SearchPageFragment fragment) {
        return new SearchPageEditorActionListener(fragment);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Returning false lets the editor run its default handling for other actions and for blank
        // input.
        boolean handled = false;
        if (i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_NULL) {
            String keyword = this.fragment.editSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                if (this.fragment.fromRecommendTab) {
                    // The history row is shown only when there is at least one past keyword.
                    if (this.fragment.historyKeywords != null && this.fragment.historyKeywords.size() > 0) {
                        this.fragment.setHistoryVisibility(View.VISIBLE);
                    }
                    this.fragment.constraintHistoryLayout.setVisibility(View.GONE);
                    this.fragment.searchLayout.setVisibility(View.VISIBLE);
                    this.fragment.addHistoryView(keyword, this.fragment.historyLayoutParams, true);
                    // Without child fragments or a pager there is no first tab to select and
                    // search, so both are checked.
                    if (this.fragment.fragments.size() > 0 && this.fragment.commonViewPagerSearch != null) {
                        this.fragment.commonViewPagerSearch.setCurrentItem(0);
                        // The pager first moves to tab 0, then that tab's fragment receives the
                        // text, and then it runs the search.
                        this.fragment.notifyFragmentText(keyword, 0);
                        this.fragment.searchInFragment(keyword, 0);
                    }
                    FlowApplication.getSearchAboutDataProvider().addItemSearchData(keyword);
                } else {
                    this.fragment.searchInFragment(keyword, this.fragment.tabLayout.getCurrentTab());
                }
                // The keyboard is hidden only when a search was handled.
                KeyboardUtils.hideKeyboard(this.fragment.getActivity(), this.fragment.editSearch);
                handled = true;
            }
        }
        return handled;
    }
}
