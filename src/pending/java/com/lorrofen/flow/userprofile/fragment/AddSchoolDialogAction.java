/*
 * Routes each FlowAlertDialog action to the static BaseAddSchoolFragment.onSchoolDialogAction,
 * together with the held fragment, the dialog and the action.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class AddSchoolDialogAction implements FlowAlertDialog.DialogActionListener {

    /**
     * Kept as a field because the static handler gets no fragment from the dialog callback.
     */
    private final BaseAddSchoolFragment fragment;

    private AddSchoolDialogAction(BaseAddSchoolFragment fragment) {
        this.fragment = fragment;
    }

    public static FlowAlertDialog.DialogActionListener create(BaseAddSchoolFragment fragment) {
        return new AddSchoolDialogAction(fragment);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        BaseAddSchoolFragment.onSchoolDialogAction(fragment, dialog, action);
    }
}
