/*
 * Forwards count changes reported through ProgressListener, an id with its new count, to
 * SubjectFeedListFragment.onCountChanged for the captured fragment.
 */
package com.lorrofen.flow.subject.fragement;

import com.lorrofen.flow.listener.ProgressListener;

final class FeedListItemCallback
    implements ProgressListener
{
    private final SubjectFeedListFragment fragment;

    private FeedListItemCallback(final SubjectFeedListFragment subjectFeedListFragment) {
        this.fragment = subjectFeedListFragment;
    }

    public static ProgressListener create(final SubjectFeedListFragment subjectFeedListFragment) {
        return new FeedListItemCallback(subjectFeedListFragment);
    }

    @Override
    public void onCountChanged(final long id, final int count) {
        SubjectFeedListFragment.onCountChanged(this.fragment, id, count);
    }
}
