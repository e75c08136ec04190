/*
 * Stateless listener that dismisses the FlowAlertDialog on every action, with no branching. One
 * shared INSTANCE serves every dialog because the dialog comes in as an argument.
 */
package com.lorrofen.flow.share;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class DialogActionListener implements FlowAlertDialog.DialogActionListener {
    private static final DialogActionListener INSTANCE = new DialogActionListener();

    private DialogActionListener() {
    }

    public static FlowAlertDialog.DialogActionListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        dialog.dismiss();
    }
}
