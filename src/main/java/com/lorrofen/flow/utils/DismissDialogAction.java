/*
 * Stateless dialog action that closes whichever FlowAlertDialog invokes it. One static instance is
 * reused because it holds nothing per dialog. PermissionHelper uses it for the negative button.
 */
package com.lorrofen.flow.utils;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class DismissDialogAction implements FlowAlertDialog.DialogActionListener {

    private static final DismissDialogAction instance = new DismissDialogAction();

    private DismissDialogAction() {
    }

    public static FlowAlertDialog.DialogActionListener getInstance() {
        return instance;
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action which) {
        dialog.dismiss();
    }
}
