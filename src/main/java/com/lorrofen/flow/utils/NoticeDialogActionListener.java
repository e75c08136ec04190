/*
 * Handles the positive button of the special-follow notice dialog: with notifications enabled it
 * closes the dialog, otherwise it opens the system notification settings without calling dismiss.
 */
package com.lorrofen.flow.utils;

import android.content.Context;

import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class NoticeDialogActionListener implements FlowAlertDialog.DialogActionListener{

    /**
     * Read once when the dialog is built, so a later change in notification settings is not seen
     * here.
     */
    private final boolean enableNotice;
    private final Context context;

    private NoticeDialogActionListener(boolean enableNotice, Context context) {
        this.enableNotice = enableNotice;
        this.context = context;
    }

    public static FlowAlertDialog.DialogActionListener create(boolean enableNotice, Context context) {
        return new NoticeDialogActionListener(enableNotice, context);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        if (enableNotice) {
            dialog.dismiss();
        } else {
            // notifications are off: send the user to the settings instead of closing
            ClipboardUtils.openNotificationSettings(context);
        }
    }
}
