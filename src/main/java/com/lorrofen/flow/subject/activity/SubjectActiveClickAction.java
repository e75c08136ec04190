/*
 * Turns a throttled right-icon click into a call on SubjectDetailActivity that refreshes the
 * active-topic fragment, using the activity it was created for.
 */
package com.lorrofen.flow.subject.activity;

import rx.functions.Action1;

final class SubjectActiveClickAction implements Action1 {
    private final SubjectDetailActivity activity;

    private SubjectActiveClickAction(SubjectDetailActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(SubjectDetailActivity activity) {
        return new SubjectActiveClickAction(activity);
    }

    @Override
    public void call(Object o) {
        // The click stream emits Void, so the cast passes nothing the handler uses.
        SubjectDetailActivity.onActiveRightIconClick(activity, (Void) o);
    }
}
