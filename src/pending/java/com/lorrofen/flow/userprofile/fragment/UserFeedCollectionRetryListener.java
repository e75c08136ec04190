/*
 * Connects RecyclerViewHelper's load-more signal for the collection feed to
 * UserFeedCollectionFragment.onRetryCallback for the bound fragment.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.commonui.recyclerview.RecyclerViewHelper;

final class UserFeedCollectionRetryListener implements RecyclerViewHelper.RecyclerRefreshListener {

    private final UserFeedCollectionFragment fragment;

    private UserFeedCollectionRetryListener(UserFeedCollectionFragment fragment) {
        this.fragment = fragment;
    }

    public static RecyclerViewHelper.RecyclerRefreshListener create(UserFeedCollectionFragment fragment) {
        return new UserFeedCollectionRetryListener(fragment);
    }

    @Override
    public void onLoadMore() {
        // Load-more is routed to the retry callback, not to a page-loading method, so whatever
        // onRetryCallback does is what runs when the list asks for more.
        UserFeedCollectionFragment.onRetryCallback(fragment);
    }
}
