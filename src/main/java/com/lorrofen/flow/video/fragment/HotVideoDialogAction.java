/*
 * Provides one shared, stateless dialog listener whose action does nothing, so a dialog button
 * using it triggers no further work.
 */
package com.lorrofen.flow.video.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class HotVideoDialogAction implements FlowAlertDialog.DialogActionListener {
    /**
     * Created eagerly; holding no fields, the single instance can serve every dialog.
     */
    private static final HotVideoDialogAction INSTANCE = new HotVideoDialogAction();

    private HotVideoDialogAction() {
    }

    public static FlowAlertDialog.DialogActionListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        // Both the dialog and the action are ignored.
    }
}
