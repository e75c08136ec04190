/*
 * Receives a loaded title through Action1 and passes it to SubjectFeedListFragment.onTitleLoaded
 * with the captured fragment.
 */
package com.lorrofen.flow.subject.fragement;

import rx.functions.Action1;

final class FeedListTitleCallback
    implements Action1
{
    private final SubjectFeedListFragment fragment;

    private FeedListTitleCallback(final SubjectFeedListFragment subjectFeedListFragment) {
        this.fragment = subjectFeedListFragment;
    }

    public static Action1 create(final SubjectFeedListFragment subjectFeedListFragment) {
        return new FeedListTitleCallback(subjectFeedListFragment);
    }

    /**
     * The emitted value must be a String or null; any other type fails the cast.
     */
    @Override
    public void call(final Object o) {
        SubjectFeedListFragment.onTitleLoaded(this.fragment, (String)o);
    }
}
