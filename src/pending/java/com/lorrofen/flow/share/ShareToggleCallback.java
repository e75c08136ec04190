/*
 * An Action1 that forwards each Boolean emission to ShareController.access$12500. It passes the
 * captured controller, dialog and StateTextView, with the Boolean last.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.commonui.widget.StateTextView;

final class ShareToggleCallback implements rx.functions.Action1 {
    private final ShareController outer;
    private final PopupDialog holder;
    private final StateTextView view;

    private ShareToggleCallback(ShareController outer, PopupDialog holder, StateTextView view) {
        this.outer = outer;
        this.holder = holder;
        this.view = view;
    }

    public static rx.functions.Action1 create(ShareController outer, PopupDialog holder, StateTextView view) {
        return new ShareToggleCallback(outer, holder, view);
    }

    @Override
    public void call(Object o) {
        // A non-Boolean value throws ClassCastException at this cast.
        ShareController.access$12500(outer, holder, view, (Boolean) o);
    }
}
