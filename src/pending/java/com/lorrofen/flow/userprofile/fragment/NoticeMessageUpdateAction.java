/*
 * Action1 that passes each emitted list, together with the captured fragment, to the static
 * NoticeMessageFragment.setNotices.
 */
package com.lorrofen.flow.userprofile.fragment;

import java.util.List;

import rx.functions.Action1;

final class NoticeMessageUpdateAction implements Action1 {
    private final NoticeMessageFragment fragment;

    private NoticeMessageUpdateAction(NoticeMessageFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(NoticeMessageFragment fragment) {
        return new NoticeMessageUpdateAction(fragment);
    }

    @Override
    public void call(Object value) {
        // A value that is not a List throws ClassCastException, and null reaches setNotices as
        // null.
        NoticeMessageFragment.setNotices(fragment, (List) value);
    }
}
