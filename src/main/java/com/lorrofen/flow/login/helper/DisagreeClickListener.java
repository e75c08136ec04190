/*
 * Handles a tap on the disagree button of the consent dialog. If the button shows the first
 * dialog's disagree text, the dialog is replaced by a follow-up privacy dialog built through the
 * same helper. Any other text means the user refused the follow-up too: the hosting Activity is
 * closed and stored preferences are cleared. The callback is never called here; it is only handed
 * on to the follow-up dialog.
 */
package com.lorrofen.flow.login.helper;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCLogin;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

import rx.functions.Action1;

final class DisagreeClickListener implements View.OnClickListener {

    private final FirstComeDialogHelper helper;
    private final FlowAlertDialog dialog;
    private final TextView view;
    private final Action1 callback;
    private final String source;

    private DisagreeClickListener(FirstComeDialogHelper helper, FlowAlertDialog dialog, TextView view, Action1 callback, String source) {
        this.helper = helper;
        this.dialog = dialog;
        this.view = view;
        this.callback = callback;
        this.source = source;
    }

    public static View.OnClickListener create(FirstComeDialogHelper helper, FlowAlertDialog dialog, TextView view, Action1 callback, String source) {
        return new DisagreeClickListener(helper, dialog, view, callback, source);
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The comparison is against the exact resource string, so the two branches depend on the
        // helper setting these texts from the same resources.
        if (view.getText().equals(ResourceUtils.getString(R.string.text_first_come_dialog_disagree))) {
            // Passing "agree" as the source makes the follow-up log its show event as ("agree",
            // "private"), and its buttons report "agree" as their source.
            helper.showPrivacyDialog(ResourceUtils.getString(R.string.text_first_come_dialog_privacy),
                    ResourceUtils.getString(R.string.text_first_come_dialog_privacy_content),
                    ResourceUtils.getString(R.string.text_first_come_dialog_privacy_agree),
                    ResourceUtils.getString(R.string.text_first_come_dialog_privacy_disagree), callback, "agree");
            FlowUBCLogin.eventUserAgreementDialog("cancel", source);
        } else {
            // The context is finished only when it is an Activity; with any other context the
            // dialog is just dismissed.
            if (helper.context instanceof Activity) {
                ((Activity) helper.context).finish();
            }
            // A second refusal also wipes everything held by the app's shared-preference provider.
            FlowApplication.getSharedPreferenceProvider().clearAll();
            FlowUBCLogin.eventUserPrivateDialog("cancel", source);
        }
    }
}
