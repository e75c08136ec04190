/*
 * Raw Action1 that passes its argument to ShareController.onFailureResult together with the
 * captured controller, PopupDialog and StateTextView.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.commonui.widget.StateTextView;

final class ShareFailureCallback implements rx.functions.Action1 {
    private final ShareController owner;
    private final PopupDialog dialog;
    private final StateTextView textView;

    private ShareFailureCallback(final ShareController owner, final PopupDialog dialog, final StateTextView textView) {
        this.owner = owner;
        this.dialog = dialog;
        this.textView = textView;
    }

    public static rx.functions.Action1 create(final ShareController owner, final PopupDialog dialog, final StateTextView textView) {
        return new ShareFailureCallback(owner, dialog, textView);
    }

    @Override
    public void call(final Object obj) {
        // The cast to Void accepts only null; any other argument throws ClassCastException.
        com.lorrofen.flow.share.ShareController.onFailureResult(owner, dialog, textView, (Void) obj);
    }
}
