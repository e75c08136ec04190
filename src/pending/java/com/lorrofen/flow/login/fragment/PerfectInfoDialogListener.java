/*
 * Dialog listener that hands each FlowAlertDialog action, together with the dialog and the
 * PerfectInfoFragment given to of, to PerfectInfoFragment.handleDialogAction.
 */
package com.lorrofen.flow.login.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class PerfectInfoDialogListener implements FlowAlertDialog.DialogActionListener {
    private final PerfectInfoFragment fragment;

    private PerfectInfoDialogListener(PerfectInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static FlowAlertDialog.DialogActionListener of(PerfectInfoFragment fragment) {
        return new PerfectInfoDialogListener(fragment);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        // The listener holds no state besides the fragment, so one instance can serve repeated
        // actions.
        PerfectInfoFragment.handleDialogAction(fragment, dialog, action);
    }
}
