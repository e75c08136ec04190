/*
 * Stateless dialog listener whose every action just dismisses the dialog, so one shared instance
 * serves all dialogs.
 */
package com.lorrofen.flow.tool.mvp.presenter.preview;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

/**
 *
 * 默认对话框事件处理
 *
 */
final class DefaultDialogActionListener implements FlowAlertDialog.DialogActionListener {
    /**
     * Created once when the class loads; the private constructor keeps this the only instance.
     */
    private static final DefaultDialogActionListener INSTANCE = new DefaultDialogActionListener();

    private DefaultDialogActionListener() {
    }

    public static FlowAlertDialog.DialogActionListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        dialog.dismiss();
    }
}
