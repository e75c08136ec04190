/*
 * Passes a Boolean emission, with the captured popup dialog and StateTextView, to the static
 * ShareController.access$12700. No controller instance is involved.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.commonui.widget.StateTextView;

final class ShareStateCallback implements rx.functions.Action1 {
    private final PopupDialog holder;
    private final StateTextView view;

    private ShareStateCallback(PopupDialog holder, StateTextView view) {
        this.holder = holder;
        this.view = view;
    }

    public static rx.functions.Action1 create(PopupDialog holder, StateTextView view) {
        return new ShareStateCallback(holder, view);
    }

    @Override
    public void call(Object o) {
        // A non-Boolean emission fails the cast; null is forwarded as is.
        ShareController.access$12700(holder, view, (Boolean) o);
    }
}
