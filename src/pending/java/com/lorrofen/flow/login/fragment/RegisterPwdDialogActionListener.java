/*
 * Dialog action listener holding one RegisterOrResetPwdFragment, a RegisterOrResetPwdActivity.Type
 * and a string. It passes each dialog action, with the dialog and those values, to
 * RegisterOrResetPwdFragment.access$10100.
 */
package com.lorrofen.flow.login.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.login.activity.RegisterOrResetPwdActivity;

final class RegisterPwdDialogActionListener implements FlowAlertDialog.DialogActionListener {
    
    private final RegisterOrResetPwdFragment fragment;
    /**
     * type and text are fixed at creation, so a listener built for one type and text always sends
     * those same values, however many times it fires.
     */
    private final RegisterOrResetPwdActivity.Type type;
    private final String text;
    
    private RegisterPwdDialogActionListener(RegisterOrResetPwdFragment fragment, RegisterOrResetPwdActivity.Type type, String text) {
        this.fragment = fragment;
        this.type = type;
        this.text = text;
    }
    
    public static FlowAlertDialog.DialogActionListener create(RegisterOrResetPwdFragment fragment, RegisterOrResetPwdActivity.Type type, String text) {
        return new RegisterPwdDialogActionListener(fragment, type, text);
    }
    
    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        RegisterOrResetPwdFragment.access$10100(this.fragment, this.type, this.text, dialog, action);
    }
}
