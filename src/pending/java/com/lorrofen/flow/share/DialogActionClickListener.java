/*
 * Turns a click into ShareController.onDialogClick, passing the captured controller, raw Action2
 * callback and two PopupDialogs along with the clicked view. The dialog and alertDialog are fixed
 * when create is called, so one listener always acts on the same pair. The private constructor
 * leaves create as the only way to build one.
 */
package com.lorrofen.flow.share;

import android.view.View;

import com.lorrofen.flow.commonui.widget.PopupDialog;

final class DialogActionClickListener implements View.OnClickListener {
    private final ShareController owner;
    private final rx.functions.Action2 callback;
    private final PopupDialog dialog;
    private final PopupDialog alertDialog;

    private DialogActionClickListener(final ShareController owner, final rx.functions.Action2 callback,
                                      final PopupDialog dialog, final PopupDialog alertDialog) {
        this.owner = owner;
        this.callback = callback;
        this.dialog = dialog;
        this.alertDialog = alertDialog;
    }

    public static View.OnClickListener create(final ShareController owner, final rx.functions.Action2 callback,
                                              final PopupDialog dialog, final PopupDialog alertDialog) {
        return new DialogActionClickListener(owner, callback, dialog, alertDialog);
    }

    @Override
    public void onClick(final View v) {
        com.lorrofen.flow.share.ShareController.onDialogClick(owner, callback, dialog, alertDialog, v);
    }
}
