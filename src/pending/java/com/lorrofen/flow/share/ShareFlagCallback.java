/*
 * An Action1 that forwards a completion signal to ShareController.access$11400. It passes the
 * captured controller, boolean flag, dialog and Action2 along with the emitted value.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.PopupDialog;

final class ShareFlagCallback implements rx.functions.Action1 {
    private final ShareController outer;
    private final boolean enabled;
    private final PopupDialog holder;
    private final rx.functions.Action2 action;

    private ShareFlagCallback(ShareController outer, boolean enabled, PopupDialog holder, rx.functions.Action2 action) {
        this.outer = outer;
        this.enabled = enabled;
        this.holder = holder;
        this.action = action;
    }

    public static rx.functions.Action1 create(ShareController outer, boolean enabled, PopupDialog holder,
            rx.functions.Action2 action) {
        return new ShareFlagCallback(outer, enabled, holder, action);
    }

    @Override
    public void call(Object o) {
        // Void has no instances, so only a null emission passes this cast. Any other value throws
        // ClassCastException.
        ShareController.access$11400(outer, enabled, holder, action, (Void) o);
    }
}
