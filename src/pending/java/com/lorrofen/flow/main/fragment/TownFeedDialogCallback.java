/*
 * Forwards the user's choice in a FlowAlertDialog to TownFeedFragment's static onDialogAction. The
 * dialog and the fragment captured at creation are passed along with that choice.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class TownFeedDialogCallback implements FlowAlertDialog.DialogActionListener {

    private final TownFeedFragment fragment;

    private TownFeedDialogCallback(TownFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static FlowAlertDialog.DialogActionListener newInstance(TownFeedFragment fragment) {
        return new TownFeedDialogCallback(fragment);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        TownFeedFragment.onDialogAction(fragment, dialog, action);
    }
}
