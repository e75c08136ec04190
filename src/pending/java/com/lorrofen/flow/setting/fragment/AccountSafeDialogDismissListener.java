/*
 * Adapts a FlowAlertDialog action callback to AccountSafeFragment.onDialogDismiss, passing the
 * dialog and the action through unchanged.
 */
package com.lorrofen.flow.setting.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class AccountSafeDialogDismissListener implements FlowAlertDialog.DialogActionListener {
    private final AccountSafeFragment fragment;

    private AccountSafeDialogDismissListener(AccountSafeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so this factory is the only entry point; each call returns a new
     * listener bound to that fragment.
     */
    public static FlowAlertDialog.DialogActionListener create(AccountSafeFragment fragment) {
        return new AccountSafeDialogDismissListener(fragment);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        fragment.onDialogDismiss(dialog, action);
    }
}
