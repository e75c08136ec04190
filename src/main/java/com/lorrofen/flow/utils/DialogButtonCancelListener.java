/*
 * Shared singleton dialog action listener. For any action it opens the notification settings for
 * the dialog's context through ClipboardUtils, and getInstance returns the one static instance.
 */
package com.lorrofen.flow.utils;

import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class DialogButtonCancelListener implements FlowAlertDialog.DialogActionListener {

    private static final DialogButtonCancelListener INSTANCE = new DialogButtonCancelListener();

    private DialogButtonCancelListener() {
    }

    public static FlowAlertDialog.DialogActionListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action which) {
        ClipboardUtils.openNotificationSettings(dialog.getContext());
    }
}
