/*
 * Lets a Boolean-emitting stream call into ShareController without losing context. The controller,
 * dialog and Action2 are captured when the callback is built.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.PopupDialog;

/**
 * Action1 adapter forwarding a Boolean together with the controller, a dialog and an
 * rx.functions.Action2 action.
 */
final class ShareActionCallback implements rx.functions.Action1 {
    private final ShareController outer;
    private final PopupDialog holder;
    private final rx.functions.Action2 action;

    private ShareActionCallback(ShareController outer, PopupDialog holder, rx.functions.Action2 action) {
        this.outer = outer;
        this.holder = holder;
        this.action = action;
    }

    public static rx.functions.Action1 create(ShareController outer, PopupDialog holder, rx.functions.Action2 action) {
        return new ShareActionCallback(outer, holder, action);
    }

    @Override
    public void call(Object o) {
        // A non-Boolean emission fails the cast with ClassCastException; null is passed on as a
        // null Boolean.
        ShareController.access$11500(outer, holder, action, (Boolean) o);
    }
}
