/*
 * Connects RecyclerViewHelper's empty-state reload signal to
 * UserFeedVideoFragment.onRefreshCallback for the fragment given at creation.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerViewHelper;

final class UserFeedVideoRefreshListener implements RecyclerViewHelper.RecyclerEmptyListener {

    private final UserFeedVideoFragment fragment;

    private UserFeedVideoRefreshListener(UserFeedVideoFragment fragment) {
        this.fragment = fragment;
    }

    public static RecyclerViewHelper.RecyclerEmptyListener create(UserFeedVideoFragment fragment) {
        return new UserFeedVideoRefreshListener(fragment);
    }

    @Override
    public void onReload() {
        // Reload goes to the refresh callback, whereas UserFeedVideoRetryListener maps load-more
        // to onRetryCallback.
        UserFeedVideoFragment.onRefreshCallback(fragment);
    }
}
