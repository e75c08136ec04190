/*
 * Opens the rank detail tab screen from the search page's activity and logs a list-entry click
 * tagged "like".
 */
package com.lorrofen.flow.search.fragemnt;

import android.view.View;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCClick;
import com.lorrofen.flow.main.activity.NewStarRankDetailTabActivity;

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
        // The screen is started before the click is logged, so the logging call runs only if start
        // returns normally.
        NewStarRankDetailTabActivity.Companion.start(this.fragment.getActivity());
        FlowUBCClick.listEnterClick("like");
    }
}
