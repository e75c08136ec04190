/*
 * Dialog action listener holding one LoginFragment and a string. It passes each dialog action,
 * together with the dialog and the stored string, to LoginFragment.access$9900.
 */
package com.lorrofen.flow.login.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class LoginDialogStringListener implements FlowAlertDialog.DialogActionListener {
    
    /**
     * The text is set at creation and passed unchanged on every call.
     */
    private final String text;
    private final LoginFragment fragment;
    
    private LoginDialogStringListener(LoginFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }
    
    public static FlowAlertDialog.DialogActionListener create(LoginFragment fragment, String text) {
        return new LoginDialogStringListener(fragment, text);
    }
    
    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        LoginFragment.access$9900(this.fragment, this.text, dialog, action);
    }
}
