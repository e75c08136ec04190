/*
 * Action1 that forwards each emitted item to SubjectDetailsNewFragment.onClickEvent along with the
 * captured fragment.
 */
package com.lorrofen.flow.subject.fragement;

import rx.functions.Action1;

final class DetailsResultCallback
    implements Action1
{
    private final SubjectDetailsNewFragment fragment;

    private DetailsResultCallback(final SubjectDetailsNewFragment subjectDetailsNewFragment) {
        this.fragment = subjectDetailsNewFragment;
    }

    public static Action1 create(final SubjectDetailsNewFragment subjectDetailsNewFragment) {
        return new DetailsResultCallback(subjectDetailsNewFragment);
    }

    /**
     * The item is cast to Void, so only null passes; any other non-null object throws
     * ClassCastException.
     */
    @Override
    public void call(final Object o) {
        SubjectDetailsNewFragment.onClickEvent(this.fragment, (Void)o);
    }
}
