/*
 * Holds no state and forwards every FlowAlertDialog action to the static
 * BaseAddSchoolFragment.onDefaultDialogAction with the dialog and the action.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class AddSchoolDialogDefaultAction implements FlowAlertDialog.DialogActionListener {

    /**
     * Created once when the class loads; having no fields, this one instance serves every dialog.
     */
    private static final AddSchoolDialogDefaultAction INSTANCE = new AddSchoolDialogDefaultAction();

    private AddSchoolDialogDefaultAction() {
    }

    public static FlowAlertDialog.DialogActionListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        BaseAddSchoolFragment.onDefaultDialogAction(dialog, action);
    }
}
