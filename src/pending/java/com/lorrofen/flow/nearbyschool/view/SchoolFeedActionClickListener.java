/*
 * Forwards View clicks to onActionClick on the SchoolFeedFragment captured at creation, handing
 * over the clicked view unchanged.
 */
package com.lorrofen.flow.nearbyschool.view;

import android.view.View;

final class SchoolFeedActionClickListener implements View.OnClickListener {

    private final SchoolFeedFragment fragment;

    private SchoolFeedActionClickListener(SchoolFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SchoolFeedFragment fragment) {
        return new SchoolFeedActionClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onActionClick(v);
    }
}
