/*
 * Stores a school item's listener, adapter and list position until the user responds to a report
 * confirmation dialog. It then passes them, plus the dialog and selected action, to
 * SchoolItemClickListener.onReportConfirmed.
 */
package com.lorrofen.flow.main.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class SearchUserSchoolReportDialogCallback implements FlowAlertDialog.DialogActionListener {

    private final SearchUserSchoolFragment.SchoolItemClickListener fragment;
    private final BaseQuickAdapter adapter;
    private final int position;

    private SearchUserSchoolReportDialogCallback(SearchUserSchoolFragment.SchoolItemClickListener fragment, BaseQuickAdapter adapter, int position) {
        this.fragment = fragment;
        this.adapter = adapter;
        // The position is captured by value at dialog setup, so the same index is reported
        // regardless of later adapter changes.
        this.position = position;
    }

    public static FlowAlertDialog.DialogActionListener newInstance(SearchUserSchoolFragment.SchoolItemClickListener fragment, BaseQuickAdapter adapter, int position) {
        return new SearchUserSchoolReportDialogCallback(fragment, adapter, position);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        SearchUserSchoolFragment.SchoolItemClickListener.onReportConfirmed(fragment, adapter, position, dialog, action);
    }
}
