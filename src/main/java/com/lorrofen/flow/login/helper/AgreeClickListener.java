/*
 * Handles a tap on the agree button of the first-run consent dialog. It closes the dialog, reports
 * consent through the optional callback, turns on statistics and records the consent flag in the
 * helper. It then logs events, adding a second event only when the button shows the privacy-agree
 * text used by the follow-up dialog.
 */
package com.lorrofen.flow.login.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCLogin;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

import rx.functions.Action1;

final class AgreeClickListener implements View.OnClickListener {

    private final FirstComeDialogHelper helper;
    private final FlowAlertDialog dialog;
    private final Action1 callback;
    private final String source;
    private final TextView view;

    private AgreeClickListener(FirstComeDialogHelper helper, FlowAlertDialog dialog, Action1 callback, String source, TextView view) {
        this.helper = helper;
        this.dialog = dialog;
        this.callback = callback;
        this.source = source;
        this.view = view;
    }

    public static View.OnClickListener create(FirstComeDialogHelper helper, FlowAlertDialog dialog, Action1 callback, String source, TextView view) {
        return new AgreeClickListener(helper, dialog, callback, source, view);
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The callback is optional; a null one is skipped, and the rest of the consent steps still
        // run.
        if (callback != null) {
            callback.call(true);
        }
        helper.initStatistics();
        // Persisting the flag here makes shouldShowAlertDialog return false on later launches.
        helper.markAlertDialogShown();
        FlowUBCLogin.eventUserAgreementDialog("confirm", source);
        // The button's own text tells the follow-up privacy dialog apart from the first dialog.
        if (TextUtils.equals(view.getText(), ResourceUtils.getString(R.string.text_first_come_dialog_privacy_agree))) {
            FlowUBCLogin.eventUserPrivateDialog("confirm", source);
        }
    }
}
