/*
 * Action1 that forwards each emitted list, together with the captured fragment, to the static
 * NoticeMessageFragment.processMessages.
 */
package com.lorrofen.flow.userprofile.fragment;

import java.util.List;

import rx.functions.Action1;

final class NoticeMessageListAction implements Action1 {
    private final NoticeMessageFragment fragment;

    private NoticeMessageListAction(NoticeMessageFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(NoticeMessageFragment fragment) {
        return new NoticeMessageListAction(fragment);
    }

    @Override
    public void call(Object value) {
        // A value that is not a List throws ClassCastException, and null is forwarded as null.
        NoticeMessageFragment.processMessages(fragment, (List) value);
    }
}
