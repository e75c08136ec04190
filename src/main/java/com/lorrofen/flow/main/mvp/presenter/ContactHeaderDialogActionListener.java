/*
 * Stateless shared dialog callback that forwards every dialog action, along with the dialog
 * itself, to ItemContactHeaderPresenter.handleDialogAction.
 */
package com.lorrofen.flow.main.mvp.presenter;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class ContactHeaderDialogActionListener implements FlowAlertDialog.DialogActionListener {
    
    private static final ContactHeaderDialogActionListener INSTANCE = new ContactHeaderDialogActionListener();
    
    public static FlowAlertDialog.DialogActionListener getInstance() {
        return INSTANCE;
    }
    
    private ContactHeaderDialogActionListener() {
    }
    
    @Override
    public void onAction(FlowAlertDialog flowAlertDialog, FlowAlertDialog.Action action) {
        ItemContactHeaderPresenter.handleDialogAction(flowAlertDialog, action);
    }
}
