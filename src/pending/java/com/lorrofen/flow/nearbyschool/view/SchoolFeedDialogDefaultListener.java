/*
 * Relays FlowAlertDialog actions to the static SchoolFeedFragment.handleDefaultDialogAction; it
 * holds no fragment, so one instance made at class initialization is shared by every getInstance
 * caller.
 */
package com.lorrofen.flow.nearbyschool.view;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class SchoolFeedDialogDefaultListener implements FlowAlertDialog.DialogActionListener {

    private static final SchoolFeedDialogDefaultListener instance = new SchoolFeedDialogDefaultListener();

    public static FlowAlertDialog.DialogActionListener getInstance() {
        return instance;
    }

    private SchoolFeedDialogDefaultListener() {
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        SchoolFeedFragment.handleDefaultDialogAction(dialog, action);
    }
}
