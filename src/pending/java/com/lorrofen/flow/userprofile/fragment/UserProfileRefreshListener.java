/*
 * Routes SwipeRefreshLayout refresh requests to UserProfileFragment.onRefreshRequested for the
 * fragment given at creation.
 */
package com.lorrofen.flow.userprofile.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

final class UserProfileRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final UserProfileFragment fragment;

    private UserProfileRefreshListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(UserProfileFragment fragment) {
        return new UserProfileRefreshListener(fragment);
    }

    @Override
    public void onRefresh() {
        // SwipeRefreshLayout calls this when a swipe gesture triggers a refresh; what is reloaded,
        // and when the spinner stops, depends on onRefreshRequested.
        UserProfileFragment.onRefreshRequested(fragment);
    }
}
