/*
 * Provides one shared FlowAlertDialog listener that passes the dialog and action to a static
 * CoverAlbumFragment handler. It captures nothing, so a single instance can serve every dialog.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class CoverAlbumDialogActionListener implements FlowAlertDialog.DialogActionListener {
    private static final CoverAlbumDialogActionListener instance = new CoverAlbumDialogActionListener();

    private CoverAlbumDialogActionListener() {
    }

    public static FlowAlertDialog.DialogActionListener getInstance() {
        return instance;
    }

    @Override // com.lorrofen.flow.commonui.widget.FlowAlertDialog.DialogActionListener
    public void onAction(FlowAlertDialog flowAlertDialog, FlowAlertDialog.Action action) {
        // No fragment or activity is passed, so the handler has only the dialog and the action to
        // work from.
        CoverAlbumFragment.onDelayOrCancelFlowAction(flowAlertDialog, action);
    }
}
