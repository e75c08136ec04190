/*
 * Forwards dialog actions to the static AccountSafeFragment.onDialogNoop, so no fragment instance
 * is needed.
 */
package com.lorrofen.flow.setting.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class AccountSafeDialogNoopListener implements FlowAlertDialog.DialogActionListener {
    /**
     * A single shared instance is enough because the listener has no fields; it is built when the
     * class is initialized.
     */
    private static final AccountSafeDialogNoopListener instance = new AccountSafeDialogNoopListener();

    private AccountSafeDialogNoopListener() {
    }

    /**
     * Returns that same instance on every call, so callers share one object.
     */
    public static FlowAlertDialog.DialogActionListener create() {
        return instance;
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        AccountSafeFragment.onDialogNoop(dialog, action);
    }
}
