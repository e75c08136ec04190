/*
 * Like a plain toggle callback but with a captured string as well. Each Boolean emission is passed
 * to ShareController.access$12300 after the controller, dialog, StateTextView and text.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.commonui.widget.StateTextView;

final class ShareToggleTextCallback implements rx.functions.Action1 {
    private final ShareController outer;
    private final PopupDialog holder;
    private final StateTextView view;
    private final String text;

    private ShareToggleTextCallback(ShareController outer, PopupDialog holder, StateTextView view, String text) {
        this.outer = outer;
        this.holder = holder;
        this.view = view;
        this.text = text;
    }

    public static rx.functions.Action1 create(ShareController outer, PopupDialog holder, StateTextView view,
            String text) {
        return new ShareToggleTextCallback(outer, holder, view, text);
    }

    @Override
    public void call(Object o) {
        // The cast requires a Boolean or null emission. The captured text is passed unchanged on
        // every call.
        ShareController.access$12300(outer, holder, view, text, (Boolean) o);
    }
}
