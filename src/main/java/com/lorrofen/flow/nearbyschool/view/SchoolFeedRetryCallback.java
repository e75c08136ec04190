/*
 * Implements RecyclerListeners.RecyclerRefreshListener for SchoolFeedFragment, turning each
 * onLoadMore callback into a call to the fragment's loadMoreFeeds.
 */
package com.lorrofen.flow.nearbyschool.view;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

final class SchoolFeedRetryCallback implements RecyclerListeners.RecyclerRefreshListener {

    private final SchoolFeedFragment fragment;

    private SchoolFeedRetryCallback(SchoolFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static RecyclerListeners.RecyclerRefreshListener create(SchoolFeedFragment fragment) {
        return new SchoolFeedRetryCallback(fragment);
    }

    @Override
    public void onLoadMore() {
        // No state is kept here, so repeated callbacks each call loadMoreFeeds again.
        fragment.loadMoreFeeds();
    }
}
