package com.lorrofen.flow.login.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

/**
 * Dialog action listener that carries nothing but the fragment, forwarding the dialog and the
 * action to it.
 */
final class OldPerfectInfoDialogActionListener implements FlowAlertDialog.DialogActionListener {
    private final OldPerfectInfoFragment fragment;

    private OldPerfectInfoDialogActionListener(OldPerfectInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static FlowAlertDialog.DialogActionListener create(OldPerfectInfoFragment fragment) {
        return new OldPerfectInfoDialogActionListener(fragment);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        OldPerfectInfoFragment.access$11600(fragment, dialog, action);
    }


}
