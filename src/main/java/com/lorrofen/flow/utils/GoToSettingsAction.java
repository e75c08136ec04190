/*
 * Dialog action that opens this app's settings through ClipboardUtils.openAppSettings, using the
 * activity captured at creation, and then closes the dialog. PermissionHelper.showPermissionDialog
 * attaches it to the positive button.
 */
package com.lorrofen.flow.utils;

import android.app.Activity;

import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class GoToSettingsAction implements FlowAlertDialog.DialogActionListener {

    private final Activity activity;

    private GoToSettingsAction(Activity activity) {
        this.activity = activity;
    }

    public static FlowAlertDialog.DialogActionListener create(Activity activity) {
        return new GoToSettingsAction(activity);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action which) {
        ClipboardUtils.openAppSettings(activity);
        dialog.dismiss();
    }
}
