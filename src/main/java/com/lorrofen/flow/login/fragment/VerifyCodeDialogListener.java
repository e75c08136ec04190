/*
 * A single stateless dialog listener that dismisses the FlowAlertDialog it is called for, whatever
 * the action. It keeps no reference to any dialog, so one instance can serve many dialogs.
 */
package com.lorrofen.flow.login.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class VerifyCodeDialogListener implements FlowAlertDialog.DialogActionListener {
    
    private static final VerifyCodeDialogListener INSTANCE = new VerifyCodeDialogListener();
    
    private VerifyCodeDialogListener() {
    }
    
    public static FlowAlertDialog.DialogActionListener getInstance() {
        return INSTANCE;
    }
    
    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        dialog.dismiss();
    }
}
