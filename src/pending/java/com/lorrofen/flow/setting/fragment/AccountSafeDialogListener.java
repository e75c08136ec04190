/*
 * Adapts a FlowAlertDialog action callback to AccountSafeFragment.onDialogAction, passing the
 * dialog and the action through as received.
 */
package com.lorrofen.flow.setting.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class AccountSafeDialogListener implements FlowAlertDialog.DialogActionListener {
    private final AccountSafeFragment fragment;

    private AccountSafeDialogListener(AccountSafeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only way to obtain one, since the constructor is private; each call returns a new listener
     * bound to the given fragment.
     */
    public static FlowAlertDialog.DialogActionListener create(AccountSafeFragment fragment) {
        return new AccountSafeDialogListener(fragment);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        fragment.onDialogAction(dialog, action);
    }
}
