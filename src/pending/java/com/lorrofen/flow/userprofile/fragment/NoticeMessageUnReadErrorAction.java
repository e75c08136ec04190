/*
 * Wraps another Action1 so that each emitted error is cast to Throwable and handed, together with
 * that inner handler, to NoticeMessageUnReadFragment.handleError.
 */
package com.lorrofen.flow.userprofile.fragment;

import rx.functions.Action1;

final class NoticeMessageUnReadErrorAction implements Action1 {
    private final Action1 errorHandler;

    private NoticeMessageUnReadErrorAction(Action1 errorHandler) {
        this.errorHandler = errorHandler;
    }

    public static Action1 create(Action1 errorHandler) {
        return new NoticeMessageUnReadErrorAction(errorHandler);
    }

    @Override
    public void call(Object value) {
        // A value that is not a Throwable throws ClassCastException.
        NoticeMessageUnReadFragment.handleError(errorHandler, (Throwable) value);
    }
}
