/*
 * Dialog action listener for one LoginFragment that opens RegisterOrResetPwdActivity in
 * REST_PASSWORD mode, using the fragment's activity as the starting context.
 */
package com.lorrofen.flow.login.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.login.activity.RegisterOrResetPwdActivity;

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
        // The dialog and action arguments are ignored, so every action leads to the same screen,
        // and the dialog is not dismissed here.
        RegisterOrResetPwdActivity.start(this.fragment.getActivity(),
                RegisterOrResetPwdActivity.Type.REST_PASSWORD);
    }
}
