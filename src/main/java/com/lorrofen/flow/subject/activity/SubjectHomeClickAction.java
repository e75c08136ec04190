/*
 * Turns a throttled right-icon click into a call on SubjectDetailActivity that opens the
 * topic-home fragment's publish page, using the activity it was created for.
 */
package com.lorrofen.flow.subject.activity;

import rx.functions.Action1;

final class SubjectHomeClickAction implements Action1 {
    private final SubjectDetailActivity activity;

    private SubjectHomeClickAction(SubjectDetailActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(SubjectDetailActivity activity) {
        return new SubjectHomeClickAction(activity);
    }

    @Override
    public void call(Object o) {
        // The click stream emits Void, so the cast passes nothing the handler uses.
        SubjectDetailActivity.onHomeRightIconClick(activity, (Void) o);
    }
}
