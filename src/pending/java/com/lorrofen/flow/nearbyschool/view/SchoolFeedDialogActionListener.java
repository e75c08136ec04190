/*
 * Relays FlowAlertDialog actions to the fragment's handleDialogAction, passing the dialog and the
 * chosen action as received.
 */
package com.lorrofen.flow.nearbyschool.view;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class SchoolFeedDialogActionListener implements FlowAlertDialog.DialogActionListener {

    private final SchoolFeedFragment fragment;

    private SchoolFeedDialogActionListener(SchoolFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static FlowAlertDialog.DialogActionListener create(SchoolFeedFragment fragment) {
        return new SchoolFeedDialogActionListener(fragment);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        // The fragment is fixed at creation, so every dialog given this listener reports to that
        // one fragment.
        fragment.handleDialogAction(dialog, action);
    }
}
