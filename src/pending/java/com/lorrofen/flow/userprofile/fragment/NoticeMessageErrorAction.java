/*
 * Wraps another Action1 so that each emitted error is cast to Throwable and passed, together with
 * that inner handler, to the static NoticeMessageFragment.handleError.
 */
package com.lorrofen.flow.userprofile.fragment;

import rx.functions.Action1;

final class NoticeMessageErrorAction implements Action1 {
    private final Action1 errorHandler;

    private NoticeMessageErrorAction(Action1 errorHandler) {
        this.errorHandler = errorHandler;
    }

    public static Action1 create(Action1 errorHandler) {
        return new NoticeMessageErrorAction(errorHandler);
    }

    @Override
    public void call(Object value) {
        NoticeMessageFragment.handleError(errorHandler, (Throwable) value);
    }
}
