/*
 * Forwards the recycler refresh event to SubjectFeedListFragment.onListRefresh for the captured
 * fragment.
 */
package com.lorrofen.flow.subject.fragement;

import com.lorrofen.flow.commonui.recyclerview.RecyclerCallbacks;

final class FeedListRetryCallback
    implements RecyclerCallbacks.RecyclerRefreshListener
{
    private final SubjectFeedListFragment fragment;

    private FeedListRetryCallback(final SubjectFeedListFragment subjectFeedListFragment) {
        this.fragment = subjectFeedListFragment;
    }

    public static RecyclerCallbacks.RecyclerRefreshListener create(final SubjectFeedListFragment subjectFeedListFragment) {
        return new FeedListRetryCallback(subjectFeedListFragment);
    }

    /**
     * This is the refresh path; the load path in FeedListLoadCallback calls refresh instead.
     */
    @Override
    public void onRefresh() {
        SubjectFeedListFragment.onListRefresh(this.fragment);
    }
}
