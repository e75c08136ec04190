/*
 * Dialog action listener that showGuide sets as its default positive handler. It ignores the
 * dialog and action it is given and opens the notification settings for the activity it was
 * created with.
 */
package com.lorrofen.flow.helper;

import android.app.Activity;

import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class ConfirmFinishListener implements FlowAlertDialog.DialogActionListener {
    private final Activity activity;

    private ConfirmFinishListener(Activity activity) {
        this.activity = activity;
    }

    public static FlowAlertDialog.DialogActionListener create(Activity activity) {
        return new ConfirmFinishListener(activity);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        ClipboardUtils.openNotificationSettings(this.activity);
    }
}
