/*
 * Routes RecyclerViewHelper's load-more signal in the music feed to
 * UserFeedMusicFragment.onRetryCallback for the fragment bound at creation.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerViewHelper;

final class UserFeedMusicRetryListener implements RecyclerViewHelper.RecyclerRefreshListener {

    private final UserFeedMusicFragment fragment;

    private UserFeedMusicRetryListener(UserFeedMusicFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call returns a new listener holding its own reference to the given fragment.
     */
    public static RecyclerViewHelper.RecyclerRefreshListener create(UserFeedMusicFragment fragment) {
        return new UserFeedMusicRetryListener(fragment);
    }

    @Override
    public void onLoadMore() {
        UserFeedMusicFragment.onRetryCallback(fragment);
    }
}
