/*
 * Implements RecyclerListeners.RecyclerLoadListener for SchoolFeedFragment; its onPullRefresh
 * callback calls refreshFeeds on the fragment instance that create was given.
 */
package com.lorrofen.flow.nearbyschool.view;

import com.lorrofen.flow.commonui.recyclerview.RecyclerListeners;

final class SchoolFeedLoadMoreCallback implements RecyclerListeners.RecyclerLoadListener {

    private final SchoolFeedFragment fragment;

    private SchoolFeedLoadMoreCallback(SchoolFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static RecyclerListeners.RecyclerLoadListener create(SchoolFeedFragment fragment) {
        return new SchoolFeedLoadMoreCallback(fragment);
    }

    @Override
    public void onPullRefresh() {
        // This calls an instance method on the fragment rather than a static handler.
        fragment.refreshFeeds();
    }
}
