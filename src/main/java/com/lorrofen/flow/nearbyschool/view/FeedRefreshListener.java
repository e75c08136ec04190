/*
 * Connects the feed list's empty-state reload action to SchoolFeedFragment, so each reload request
 * asks that fragment to load more feeds.
 */
package com.lorrofen.flow.nearbyschool.view;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

final class FeedRefreshListener implements RecyclerListeners.RecyclerEmptyListener {

    private final SchoolFeedFragment fragment;

    private FeedRefreshListener(SchoolFeedFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Factory that hides the private constructor and returns the listener typed as the interface.
     */
    public static RecyclerListeners.RecyclerEmptyListener create(SchoolFeedFragment fragment) {
        return new FeedRefreshListener(fragment);
    }

    @Override
    public void onReload() {
        fragment.loadMoreFeeds();
    }
}
