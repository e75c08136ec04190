/*
 * Starts the talent rank detail screen from the fragment's activity, then records a list-entry
 * click event labelled "expert".
 */
package com.lorrofen.flow.search.fragemnt;

import android.view.View;
import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCClick;
import com.lorrofen.flow.main.activity.TalentRankDetailTabActivity;

/**
 * Relays tab clicks to the search page together with the view that was tapped.
 */
final class SearchPageTabClickListener implements View.OnClickListener {
    private final SearchPageFragment fragment;

    private SearchPageTabClickListener(SearchPageFragment searchPageFragment) {
        this.fragment = searchPageFragment;
    }

    public static View.OnClickListener create(SearchPageFragment fragment) {
        return new SearchPageTabClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        // getActivity() is read at click time, so whichever activity hosts the fragment then is
        // used.
        TalentRankDetailTabActivity.Companion.start(this.fragment.getActivity());
        FlowUBCClick.listEnterClick("expert");
    }
}
