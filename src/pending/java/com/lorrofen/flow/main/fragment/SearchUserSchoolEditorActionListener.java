/*
 * Sends keyboard editor actions from a text field to SearchUserSchoolFragment's static
 * handleEditorAction. It passes along the fragment and the SchoolSearchHelper captured at
 * creation.
 */
package com.lorrofen.flow.main.fragment;

import android.view.KeyEvent;
import android.widget.TextView;

import com.lorrofen.flow.main.helper.SchoolSearchHelper;

final class SearchUserSchoolEditorActionListener implements TextView.OnEditorActionListener {

    private final SearchUserSchoolFragment fragment;
    private final SchoolSearchHelper helper;

    private SearchUserSchoolEditorActionListener(SearchUserSchoolFragment fragment, SchoolSearchHelper helper) {
        this.fragment = fragment;
        this.helper = helper;
    }

    public static TextView.OnEditorActionListener newInstance(SearchUserSchoolFragment fragment, SchoolSearchHelper helper) {
        return new SearchUserSchoolEditorActionListener(fragment, helper);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning true tells Android the action was handled. The KeyEvent may be null when the
        // action did not come from a key press.
        return SearchUserSchoolFragment.handleEditorAction(fragment, helper, view, actionId, event);
    }
}
