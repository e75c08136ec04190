/*
 * Positive-button listener for the notification permission dialog. It closes the dialog, opens the
 * system notification settings for the activity captured when the dialog was built, and records
 * the time so that the dialog waits seven days.
 */
package com.lorrofen.flow.main.startup;

import android.app.Activity;

import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class NotificationPermissionConfirmListener implements FlowAlertDialog.DialogActionListener {

    private final MainInitializer mainInitializer;
    private final Activity activity;

    private NotificationPermissionConfirmListener(MainInitializer mainInitializer, Activity activity) {
        this.mainInitializer = mainInitializer;
        this.activity = activity;
    }

    public static FlowAlertDialog.DialogActionListener create(MainInitializer mainInitializer, Activity activity) {
        return new NotificationPermissionConfirmListener(mainInitializer, activity);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        dialog.dismiss();
        ClipboardUtils.openNotificationSettings(activity);
        // The time is saved whether or not the user actually enables notifications;
        // checkNotificationPermission reports any change the next time it runs.
        mainInitializer.homePageDataProvider.saveLastCheckNoticePermissionTime("key_last_check_time", System.currentTimeMillis());
    }
}
