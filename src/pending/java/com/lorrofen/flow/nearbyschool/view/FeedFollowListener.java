/*
 * Forwards follow-count progress callbacks to SchoolFeedFragment.updateFollowRelation together
 * with the fragment it was created for, passing the user id and count through unchanged.
 */
package com.lorrofen.flow.nearbyschool.view;

import com.lorrofen.flow.listener.ProgressListener;

final class FeedFollowListener implements ProgressListener {
    private final SchoolFeedFragment fragment;

    private FeedFollowListener(SchoolFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static ProgressListener create(SchoolFeedFragment fragment) {
        return new FeedFollowListener(fragment);
    }

    @Override
    public void onCountChanged(long userId, int count) {
        SchoolFeedFragment.updateFollowRelation(fragment, userId, count);
    }
}
