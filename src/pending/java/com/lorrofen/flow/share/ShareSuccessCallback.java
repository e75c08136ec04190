/*
 * Raw Action1 that passes its argument to ShareController.onSuccessResult. It also passes the
 * controller, the enabled flag, the PopupDialog and the StateTextView, all captured by create.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.commonui.widget.StateTextView;

final class ShareSuccessCallback implements rx.functions.Action1 {
    private final ShareController owner;
    private final boolean enabled;
    private final PopupDialog dialog;
    private final StateTextView textView;

    private ShareSuccessCallback(final ShareController owner, final boolean enabled,
                                 final PopupDialog dialog, final StateTextView textView) {
        this.owner = owner;
        // The flag is fixed at creation, so every call of this instance passes the same value.
        this.enabled = enabled;
        this.dialog = dialog;
        this.textView = textView;
    }

    public static rx.functions.Action1 create(final ShareController owner, final boolean enabled,
                                        final PopupDialog dialog, final StateTextView textView) {
        return new ShareSuccessCallback(owner, enabled, dialog, textView);
    }

    @Override
    public void call(final Object obj) {
        // The cast to Void accepts only null; any other argument throws ClassCastException.
        com.lorrofen.flow.share.ShareController.onSuccessResult(owner, enabled, dialog, textView, (Void) obj);
    }
}
