package com.lorrofen.flow.search.fragemnt;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Returns the fragment's own result unchanged. Returning true consumes the editor action, so the
 * default IME handling is skipped.
 */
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
        return SearchPageFragment.access$10500(this.fragment, textView, i, keyEvent);
    }
}
