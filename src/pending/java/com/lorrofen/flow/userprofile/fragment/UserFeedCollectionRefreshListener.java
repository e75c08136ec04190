/*
 * Connects RecyclerViewHelper's empty-state reload signal to
 * UserFeedCollectionFragment.onRefreshCallback for the fragment given at creation.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerViewHelper;

final class UserFeedCollectionRefreshListener implements RecyclerViewHelper.RecyclerEmptyListener {

    private final UserFeedCollectionFragment fragment;

    private UserFeedCollectionRefreshListener(UserFeedCollectionFragment fragment) {
        this.fragment = fragment;
    }

    public static RecyclerViewHelper.RecyclerEmptyListener create(UserFeedCollectionFragment fragment) {
        return new UserFeedCollectionRefreshListener(fragment);
    }

    @Override
    public void onReload() {
        // The reload event from the empty listener goes to the refresh callback, whereas
        // UserFeedCollectionRetryListener sends load-more to onRetryCallback.
        UserFeedCollectionFragment.onRefreshCallback(fragment);
    }
}
