/*
 * Dialog listener tied to one activity: whatever action is taken, it opens the app settings screen
 * through that activity and then dismisses the dialog.
 */
package com.lorrofen.flow.tool.mvp.presenter.preview;

import android.app.Activity;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.common.SettingsUtils;

/**
 *
 * 指定activity的对话框事件处理
 *
 */
final class ActivityDialogActionListener implements FlowAlertDialog.DialogActionListener {
    private final Activity activity;

    private ActivityDialogActionListener(Activity activity) {
        this.activity = activity;
    }

    public static FlowAlertDialog.DialogActionListener of(Activity activity) {
        return new ActivityDialogActionListener(activity);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        // This runs for every action kind, so any button sends the user to settings; settings open
        // before the dialog closes.
        SettingsUtils.openAppSettings(activity);
        dialog.dismiss();
    }
}
