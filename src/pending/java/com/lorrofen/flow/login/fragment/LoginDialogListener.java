package com.lorrofen.flow.login.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

/**
 * Dialog action listener bound to one LoginFragment, with no extra captured values.
 */
final class LoginDialogListener implements FlowAlertDialog.DialogActionListener {
    
    private final LoginFragment fragment;
    
    private LoginDialogListener(LoginFragment fragment) {
        this.fragment = fragment;
    }
    
    public static FlowAlertDialog.DialogActionListener create(LoginFragment fragment) {
        return new LoginDialogListener(fragment);
    }
    
    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        // The dialog and the chosen action are passed through unchanged.
        LoginFragment.access$10200(this.fragment, dialog, action);
    }
}
