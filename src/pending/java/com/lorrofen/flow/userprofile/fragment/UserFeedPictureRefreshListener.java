/*
 * Connects RecyclerViewHelper's empty-state reload signal to
 * UserFeedPictureFragment.onRefreshCallback for the fragment given at creation.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerViewHelper;

final class UserFeedPictureRefreshListener implements RecyclerViewHelper.RecyclerEmptyListener {

    private final UserFeedPictureFragment fragment;

    private UserFeedPictureRefreshListener(UserFeedPictureFragment fragment) {
        this.fragment = fragment;
    }

    public static RecyclerViewHelper.RecyclerEmptyListener create(UserFeedPictureFragment fragment) {
        return new UserFeedPictureRefreshListener(fragment);
    }

    @Override
    public void onReload() {
        // Reload from the empty state goes to the refresh callback, while
        // UserFeedPictureRetryListener sends load-more to onRetryCallback.
        UserFeedPictureFragment.onRefreshCallback(fragment);
    }
}
