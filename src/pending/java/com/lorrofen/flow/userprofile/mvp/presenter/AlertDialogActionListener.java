/*
 * Turns FlowAlertDialog action callbacks into calls to ProfileEditorPresenter.onDialogAction,
 * supplying the presenter captured at creation along with the dialog and the chosen action.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class AlertDialogActionListener implements FlowAlertDialog.DialogActionListener {

    private final ProfileEditorPresenter presenter;

    private AlertDialogActionListener(ProfileEditorPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns a new listener on each call, bound to the given presenter.
     */
    public static FlowAlertDialog.DialogActionListener create(ProfileEditorPresenter presenter) {
        return new AlertDialogActionListener(presenter);
    }

    @Override
    public void onDialogAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        ProfileEditorPresenter.onDialogAction(presenter, dialog, action);
    }
}
