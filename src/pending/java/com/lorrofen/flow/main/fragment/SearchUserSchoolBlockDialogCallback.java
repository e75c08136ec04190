/*
 * Holds a school item's listener, adapter and list position until the user answers a block
 * confirmation dialog. It then hands all of them, with the dialog and the chosen action, to
 * SchoolItemClickListener.onBlockConfirmed.
 */
package com.lorrofen.flow.main.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class SearchUserSchoolBlockDialogCallback implements FlowAlertDialog.DialogActionListener {

    private final SearchUserSchoolFragment.SchoolItemClickListener fragment;
    private final BaseQuickAdapter adapter;
    private final int position;

    private SearchUserSchoolBlockDialogCallback(SearchUserSchoolFragment.SchoolItemClickListener fragment, BaseQuickAdapter adapter, int position) {
        this.fragment = fragment;
        this.adapter = adapter;
        // The index is copied when the dialog is set up, so later changes to the adapter's data do
        // not alter the value passed on.
        this.position = position;
    }

    public static FlowAlertDialog.DialogActionListener newInstance(SearchUserSchoolFragment.SchoolItemClickListener fragment, BaseQuickAdapter adapter, int position) {
        return new SearchUserSchoolBlockDialogCallback(fragment, adapter, position);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        SearchUserSchoolFragment.SchoolItemClickListener.onBlockConfirmed(fragment, adapter, position, dialog, action);
    }
}
