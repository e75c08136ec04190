/*
 * Shared, stateless dialog-action listener that dismisses whichever FlowAlertDialog calls it,
 * whatever action was chosen, so one instance can serve every dialog.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class AlertActionListener2 implements FlowAlertDialog.DialogActionListener {

    private static final AlertActionListener2 INSTANCE = new AlertActionListener2();

    private AlertActionListener2() {
    }

    public static FlowAlertDialog.DialogActionListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onAction(FlowAlertDialog flowAlertDialog, FlowAlertDialog.Action action) {
        flowAlertDialog.dismiss();
    }
}
