/*
 * Hides the soft keyboard whenever the watched view on the location search page is clicked. It
 * passes the fragment's activity and its empty-tip text view to KeyboardUtils.
 */
package com.lorrofen.flow.search.fragemnt;

import android.view.View;
import com.lorrofen.flow.common.KeyboardUtils;

final class SearchLocationClickListener implements View.OnClickListener {
    private final SearchLocationMainFragment fragment;

    private SearchLocationClickListener(SearchLocationMainFragment searchLocationMainFragment) {
        this.fragment = searchLocationMainFragment;
    }

    public static View.OnClickListener create(SearchLocationMainFragment fragment) {
        return new SearchLocationClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        KeyboardUtils.hideSoftInput(this.fragment.activity, this.fragment.textEmptyTip);
    }
}
