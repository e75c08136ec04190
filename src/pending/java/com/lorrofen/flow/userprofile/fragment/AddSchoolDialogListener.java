/*
 * Passes FlowAlertDialog actions to the static BaseAddSchoolFragment.onDialogAction through one
 * shared instance that holds no state.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class AddSchoolDialogListener implements FlowAlertDialog.DialogActionListener {

    /**
     * Because the class has no fields, a single instance created when the class loads can serve
     * any number of dialogs.
     */
    private static final AddSchoolDialogListener INSTANCE = new AddSchoolDialogListener();

    private AddSchoolDialogListener() {
    }

    /**
     * Returns the same instance on every call.
     */
    public static FlowAlertDialog.DialogActionListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        BaseAddSchoolFragment.onDialogAction(dialog, action);
    }
}
