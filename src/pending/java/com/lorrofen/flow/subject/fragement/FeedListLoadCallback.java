/*
 * Load listener for SubjectFeedListFragment that calls the fragment's instance method refresh
 * directly instead of going through a static helper.
 */
package com.lorrofen.flow.subject.fragement;

import com.lorrofen.flow.commonui.recyclerview.RecyclerCallbacks;

final class FeedListLoadCallback
    implements RecyclerCallbacks.RecyclerLoadListener
{
    private final SubjectFeedListFragment fragment;

    private FeedListLoadCallback(final SubjectFeedListFragment subjectFeedListFragment) {
        this.fragment = subjectFeedListFragment;
    }

    public static RecyclerCallbacks.RecyclerLoadListener create(final SubjectFeedListFragment subjectFeedListFragment) {
        return new FeedListLoadCallback(subjectFeedListFragment);
    }

    /**
     * Each load event triggers one refresh on the captured fragment.
     */
    @Override
    public void onLoad() {
        this.fragment.refresh();
    }
}
