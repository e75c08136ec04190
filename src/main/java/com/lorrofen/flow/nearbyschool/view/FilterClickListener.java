/*
 * Opens the near-student gender filter dialog on every click of the view this listener is attached
 * to, holding the fragment it acts on.
 */
package com.lorrofen.flow.nearbyschool.view;

import android.view.View;

final class FilterClickListener implements View.OnClickListener {

    private final NearStudentFragment fragment;

    private FilterClickListener(NearStudentFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(NearStudentFragment fragment) {
        return new FilterClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.showFilterDialog();
    }
}
