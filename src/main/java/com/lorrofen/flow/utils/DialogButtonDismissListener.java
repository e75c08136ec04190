/*
 * Stateless singleton dialog action listener. Whatever action is passed, it opens notification
 * settings for the dialog's context through ClipboardUtils, and getInstance returns the one shared
 * instance.
 */
package com.lorrofen.flow.utils;

import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class DialogButtonDismissListener implements FlowAlertDialog.DialogActionListener {

    private static final DialogButtonDismissListener INSTANCE = new DialogButtonDismissListener();

    private DialogButtonDismissListener(){
    }

    public static FlowAlertDialog.DialogActionListener getInstance(){
        return INSTANCE;
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action which) {
        ClipboardUtils.openNotificationSettings(dialog.getContext());
    }
}
