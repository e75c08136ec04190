/*
 * Dialog action listener that opens the notification settings through ClipboardUtils for the
 * activity captured at creation, whatever dialog or action it receives; instances come only from
 * the static factory because the constructor is private.
 */
package com.lorrofen.flow.helper;

import android.app.Activity;

import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class CancelFinishListener implements FlowAlertDialog.DialogActionListener {
    private final Activity activity;

    private CancelFinishListener(Activity activity) {
        this.activity = activity;
    }

    public static FlowAlertDialog.DialogActionListener create(Activity activity) {
        return new CancelFinishListener(activity);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        ClipboardUtils.openNotificationSettings(this.activity);
    }
}
