/*
 * Turns a SwipeRefreshLayout pull gesture into a call to the static NearStudentFragment.onRefresh
 * with the fragment captured at creation.
 */
package com.lorrofen.flow.nearbyschool.view;

import android.support.v4.widget.SwipeRefreshLayout;

final class NearStudentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final NearStudentFragment fragment;

    private NearStudentRefreshListener(NearStudentFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(NearStudentFragment fragment) {
        return new NearStudentRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        // The refresh event carries no arguments, so only the fragment is passed on.
        NearStudentFragment.onRefresh(fragment);
    }
}
