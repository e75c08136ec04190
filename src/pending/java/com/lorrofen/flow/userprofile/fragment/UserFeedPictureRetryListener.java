/*
 * Routes RecyclerViewHelper's load-more signal in the picture feed to
 * UserFeedPictureFragment.onRetryCallback for the bound fragment.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerViewHelper;

final class UserFeedPictureRetryListener implements RecyclerViewHelper.RecyclerRefreshListener {

    private final UserFeedPictureFragment fragment;

    private UserFeedPictureRetryListener(UserFeedPictureFragment fragment) {
        this.fragment = fragment;
    }

    public static RecyclerViewHelper.RecyclerRefreshListener create(UserFeedPictureFragment fragment) {
        return new UserFeedPictureRetryListener(fragment);
    }

    @Override
    public void onLoadMore() {
        // Load-more maps to the retry callback, so the behaviour of onRetryCallback decides what
        // happens when the list reaches its end.
        UserFeedPictureFragment.onRetryCallback(fragment);
    }
}
