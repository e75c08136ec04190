/*
 * Dialog handler that ends the register flow with false as the first argument and null as the
 * third, passing through the flag and text fixed at creation.
 */
package com.lorrofen.flow.login.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class OldPerfectInfoNegativeDialogListener implements FlowAlertDialog.DialogActionListener {
    private final OldPerfectInfoFragment fragment;
    private final boolean flag;
    private final String text;

    private OldPerfectInfoNegativeDialogListener(OldPerfectInfoFragment fragment, boolean flag, String text) {
        this.fragment = fragment;
        this.flag = flag;
        this.text = text;
    }

    public static FlowAlertDialog.DialogActionListener create(OldPerfectInfoFragment fragment, boolean flag, String text) {
        return new OldPerfectInfoNegativeDialogListener(fragment, flag, text);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        // The same call runs whatever action fired, and the dialog is not dismissed here.
        fragment.registerHelper.finishRegisterFlow(false, flag, null, text);
    }


}
