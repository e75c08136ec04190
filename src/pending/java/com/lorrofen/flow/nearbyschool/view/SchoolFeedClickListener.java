/*
 * Forwards every View click to the onViewClick instance method of the SchoolFeedFragment that
 * create was given, passing the clicked view.
 */
package com.lorrofen.flow.nearbyschool.view;

import android.view.View;

final class SchoolFeedClickListener implements View.OnClickListener {

    private final SchoolFeedFragment fragment;

    private SchoolFeedClickListener(SchoolFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SchoolFeedFragment fragment) {
        return new SchoolFeedClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onViewClick(v);
    }
}
