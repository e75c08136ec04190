/*
 * Adapts a FlowAlertDialog action callback to AccountSafeFragment.onDialogCancel, passing the
 * dialog and the action through unchanged.
 */
package com.lorrofen.flow.setting.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class AccountSafeDialogCancelListener implements FlowAlertDialog.DialogActionListener {
    private final AccountSafeFragment fragment;

    private AccountSafeDialogCancelListener(AccountSafeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The private constructor leaves this as the only way to build one; each call returns a new
     * listener bound to that fragment.
     */
    public static FlowAlertDialog.DialogActionListener create(AccountSafeFragment fragment) {
        return new AccountSafeDialogCancelListener(fragment);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        fragment.onDialogCancel(dialog, action);
    }
}
