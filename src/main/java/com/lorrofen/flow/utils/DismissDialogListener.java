/*
 * Provides one shared dialog action listener that, whenever a dialog action fires, clears the
 * clipboard using the application context and then dismisses that same dialog.
 */
package com.lorrofen.flow.utils;

import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.filterutils.AppContext;

/**
 * Listener that dismisses dialog and clears clipboard
 */
final class DismissDialogListener implements FlowAlertDialog.DialogActionListener {

    /**
     * The listener keeps no per-dialog state, so one eagerly created instance is handed to every
     * caller through getInstance.
     */
    private static final DismissDialogListener INSTANCE = new DismissDialogListener();

    private DismissDialogListener() {
    }

    public static FlowAlertDialog.DialogActionListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action which) {
        ClipboardUtils.clearClipboard(AppContext.getContext());
        dialog.dismiss();
    }
}
