package com.lorrofen.flow.nearbyschool.view;

import android.view.View;

/**
 * Sends every click to the fragment's single handler; the view passed in is the only way to tell
 * sources apart.
 */
final class NearStudentClickListener implements View.OnClickListener {

    private final NearStudentFragment fragment;

    private NearStudentClickListener(NearStudentFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(NearStudentFragment fragment) {
        return new NearStudentClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        NearStudentFragment.onBackClick(fragment, v);
    }
}
