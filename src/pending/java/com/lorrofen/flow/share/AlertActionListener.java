/*
 * Adapts a FlowAlertDialog action callback into ShareController.onAlertAction. It passes on the
 * captured controller and PopupDialog together with the alert dialog and action it receives.
 * Instances come only from create, because the constructor is private.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.commonui.widget.PopupDialog;

final class AlertActionListener implements FlowAlertDialog.DialogActionListener {
    private final ShareController owner;
    private final PopupDialog dialog;

    private AlertActionListener(final ShareController owner, final PopupDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public static FlowAlertDialog.DialogActionListener create(final ShareController owner, final PopupDialog dialog) {
        return new AlertActionListener(owner, dialog);
    }

    @Override
    public void onAction(final FlowAlertDialog bindDialog, final FlowAlertDialog.Action action) {
        com.lorrofen.flow.share.ShareController.onAlertAction(owner, dialog, bindDialog, action);
    }
}
