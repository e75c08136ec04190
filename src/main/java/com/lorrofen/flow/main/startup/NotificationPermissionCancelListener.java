/*
 * Negative-button listener for the notification permission dialog. It stores the current time as
 * the last check time, which holds the dialog back for seven days.
 */
package com.lorrofen.flow.main.startup;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class NotificationPermissionCancelListener implements FlowAlertDialog.DialogActionListener {

    private final MainInitializer mainInitializer;

    private NotificationPermissionCancelListener(MainInitializer mainInitializer) {
        this.mainInitializer = mainInitializer;
    }

    public static FlowAlertDialog.DialogActionListener create(MainInitializer mainInitializer) {
        return new NotificationPermissionCancelListener(mainInitializer);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        // Uses the same key that showNotificationPermissionDialog reads, so the seven-day wait
        // starts from this press.
        mainInitializer.homePageDataProvider.saveLastCheckNoticePermissionTime("key_last_check_time", System.currentTimeMillis());
    }
}
