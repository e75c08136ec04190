/*
 * Routes every action from a town dialog to the static TownFeedFragment.onTownDialogDismissed
 * through one shared instance that holds no fragment reference.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

/**
 * Shared stateless instance for town dialogs that only need dismissing.
 */
final class TownFeedDialogDismissCallback implements FlowAlertDialog.DialogActionListener {

    private static final TownFeedDialogDismissCallback INSTANCE = new TownFeedDialogDismissCallback();

    private TownFeedDialogDismissCallback() {}

    public static FlowAlertDialog.DialogActionListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        // The action is passed on unfiltered, so onTownDialogDismissed sees each action, not just
        // dismissal.
        TownFeedFragment.onTownDialogDismissed(dialog, action);
    }
}
