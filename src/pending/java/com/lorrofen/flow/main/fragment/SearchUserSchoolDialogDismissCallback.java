/*
 * Passes a school dialog and the action chosen in it to
 * SchoolItemClickListener.onSchoolDialogDismissed. The callback captures no state, so one shared
 * instance, created when the class loads, is reused for every dialog.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class SearchUserSchoolDialogDismissCallback implements FlowAlertDialog.DialogActionListener {

    private static final SearchUserSchoolDialogDismissCallback INSTANCE = new SearchUserSchoolDialogDismissCallback();

    private SearchUserSchoolDialogDismissCallback() {}

    public static FlowAlertDialog.DialogActionListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        SearchUserSchoolFragment.SchoolItemClickListener.onSchoolDialogDismissed(dialog, action);
    }
}
