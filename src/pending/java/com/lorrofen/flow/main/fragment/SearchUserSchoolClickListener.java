/*
 * Forwards each view click to SearchUserSchoolFragment's static handleClick. It passes the
 * fragment captured at creation along with the clicked view.
 */
package com.lorrofen.flow.main.fragment;

import android.view.View;

final class SearchUserSchoolClickListener implements View.OnClickListener {

    private final SearchUserSchoolFragment fragment;

    private SearchUserSchoolClickListener(SearchUserSchoolFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so this factory is the only way to build one, and each call
     * returns a new instance.
     */
    public static View.OnClickListener newInstance(SearchUserSchoolFragment fragment) {
        return new SearchUserSchoolClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        SearchUserSchoolFragment.handleClick(fragment, view);
    }
}
