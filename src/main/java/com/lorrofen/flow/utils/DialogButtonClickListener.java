/*
 * Singleton dialog action listener whose onAction ignores which action fired. It opens the
 * notification settings for the dialog's context, and getInstance hands out the single static
 * instance.
 */
package com.lorrofen.flow.utils;

import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class DialogButtonClickListener implements FlowAlertDialog.DialogActionListener {

    private static final DialogButtonClickListener INSTANCE = new DialogButtonClickListener();

    private DialogButtonClickListener() {
    }

    public static FlowAlertDialog.DialogActionListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action which) {
        ClipboardUtils.openNotificationSettings(dialog.getContext());
    }
}
