/*
 * Routes RecyclerViewHelper's load-more signal in the video feed to
 * UserFeedVideoFragment.onRetryCallback for the bound fragment.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerViewHelper;

final class UserFeedVideoRetryListener implements RecyclerViewHelper.RecyclerRefreshListener {

    private final UserFeedVideoFragment fragment;

    private UserFeedVideoRetryListener(UserFeedVideoFragment fragment) {
        this.fragment = fragment;
    }

    public static RecyclerViewHelper.RecyclerRefreshListener create(UserFeedVideoFragment fragment) {
        return new UserFeedVideoRetryListener(fragment);
    }

    @Override
    public void onLoadMore() {
        // Load-more maps to the retry callback, so onRetryCallback defines what happens when the
        // list asks for more.
        UserFeedVideoFragment.onRetryCallback(fragment);
    }
}
