/*
 * A shared, stateless dialog listener that forwards the dialog and the chosen action to the static
 * CityFeedFragment.handleNoOpAlertAction. It holds no fragment, so one instance serves every
 * dialog.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class FlowAlertNoOpListener implements FlowAlertDialog.DialogActionListener {

    private static final FlowAlertNoOpListener INSTANCE = new FlowAlertNoOpListener();

    private FlowAlertNoOpListener() {
    }

    public static FlowAlertDialog.DialogActionListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onAction(FlowAlertDialog flowAlertDialog, FlowAlertDialog.Action action) {
        CityFeedFragment.handleNoOpAlertAction(flowAlertDialog, action);
    }
}
