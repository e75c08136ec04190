/*
 * Stateless dialog action listener that forwards each dialog and action to
 * ProfileEditorPresenter.onStaticDialogAction.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class StaticAlertDialogActionListener implements FlowAlertDialog.DialogActionListener {
    /**
     * With no fields to bind, one shared instance serves every caller, and create returns it each
     * time.
     */
    private static final StaticAlertDialogActionListener INSTANCE = new StaticAlertDialogActionListener();

    private StaticAlertDialogActionListener() {
    }

    public static FlowAlertDialog.DialogActionListener create() {
        return INSTANCE;
    }

    @Override
    public void onDialogAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        ProfileEditorPresenter.onStaticDialogAction(dialog, action);
    }
}
