/*
 * Raw Action1 that passes its argument to ShareController.onDoneResult together with the captured
 * controller, PopupDialog and StateTextView.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.commonui.widget.StateTextView;

final class ShareDoneCallback implements rx.functions.Action1 {
    private final ShareController owner;
    private final PopupDialog dialog;
    private final StateTextView textView;

    private ShareDoneCallback(final ShareController owner, final PopupDialog dialog, final StateTextView textView) {
        this.owner = owner;
        this.dialog = dialog;
        this.textView = textView;
    }

    public static rx.functions.Action1 create(final ShareController owner, final PopupDialog dialog, final StateTextView textView) {
        return new ShareDoneCallback(owner, dialog, textView);
    }

    @Override
    public void call(final Object obj) {
        // The cast lets null through but throws ClassCastException for any non-null argument.
        com.lorrofen.flow.share.ShareController.onDoneResult(owner, dialog, textView, (Void) obj);
    }
}
