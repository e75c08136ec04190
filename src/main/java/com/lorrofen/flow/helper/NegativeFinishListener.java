/*
 * Dialog action listener that showGuideWithView attaches as the negative handler of its
 * custom-view guide dialog. When called, it opens the notification settings for the stored
 * activity, ignoring which dialog or action triggered it.
 */
package com.lorrofen.flow.helper;

import android.app.Activity;

import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class NegativeFinishListener implements FlowAlertDialog.DialogActionListener {
    private final Activity activity;

    private NegativeFinishListener(Activity activity) {
        this.activity = activity;
    }

    public static FlowAlertDialog.DialogActionListener create(Activity activity) {
        return new NegativeFinishListener(activity);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        ClipboardUtils.openNotificationSettings(this.activity);
    }
}
