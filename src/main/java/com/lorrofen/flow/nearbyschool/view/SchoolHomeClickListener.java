/*
 * Sends View clicks to the static SchoolHomePageFragment.onBackClick, passing the fragment
 * captured by create followed by the clicked view.
 */
package com.lorrofen.flow.nearbyschool.view;

import android.view.View;

final class SchoolHomeClickListener implements View.OnClickListener {

    private final SchoolHomePageFragment fragment;

    private SchoolHomeClickListener(SchoolHomePageFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SchoolHomePageFragment fragment) {
        return new SchoolHomeClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        SchoolHomePageFragment.onBackClick(fragment, v);
    }
}
