/*
 * Adapts a FlowAlertDialog action callback to AccountSafeFragment.onDialogConfirm, handing over
 * both the dialog and the action unchanged.
 */
package com.lorrofen.flow.setting.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class AccountSafeDialogConfirmListener implements FlowAlertDialog.DialogActionListener {
    private final AccountSafeFragment fragment;

    private AccountSafeDialogConfirmListener(AccountSafeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * With the constructor private, this is the only way to create one; each call returns a new
     * listener bound to the given fragment.
     */
    public static FlowAlertDialog.DialogActionListener create(AccountSafeFragment fragment) {
        return new AccountSafeDialogConfirmListener(fragment);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        fragment.onDialogConfirm(dialog, action);
    }
}
