/*
 * Connects the SwipeRefreshLayout pull gesture to SubjectDetailsNewFragment.onSwipeRefresh for the
 * fragment passed to create.
 */
package com.lorrofen.flow.subject.fragement;

import android.support.v4.widget.SwipeRefreshLayout;

final class DetailsRefreshListener
    implements SwipeRefreshLayout.OnRefreshListener
{
    private final SubjectDetailsNewFragment fragment;

    private DetailsRefreshListener(final SubjectDetailsNewFragment subjectDetailsNewFragment) {
        this.fragment = subjectDetailsNewFragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(final SubjectDetailsNewFragment subjectDetailsNewFragment) {
        return new DetailsRefreshListener(subjectDetailsNewFragment);
    }

    /**
     * Invoked by SwipeRefreshLayout on each refresh request, and forwards it once.
     */
    public void onRefresh() {
        SubjectDetailsNewFragment.onSwipeRefresh(this.fragment);
    }
}
