package com.lorrofen.flow.subject.mvp.view;

import rx.functions.Action1;

/**
 * Forwards a click on the rule picture to the window's confirm callback.
 */
final class ConfirmCallbackAction implements Action1 {

    /**
     * Holds the window so the callback is read at click time rather than at creation time, which
     * picks up a callback set later.
     */
    private final SubjectPopupWindow window;

    private ConfirmCallbackAction(SubjectPopupWindow window) {
        this.window = window;
    }

    public static Action1 create(SubjectPopupWindow window) {
        return new ConfirmCallbackAction(window);
    }

    /**
     * The argument is ignored, and the callback always receives null.
     */
    @Override
    public void call(Object unused) {
        if (window.confirmCallback != null) {
            window.confirmCallback.call(null);
        }

    }
}
