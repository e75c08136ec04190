/*
 * Keeps a school item's listener, adapter and position while a delete confirmation dialog is open.
 * When the user picks an action, these go, with the dialog and that action, to
 * SchoolItemClickListener.onDeleteConfirmed.
 */
package com.lorrofen.flow.main.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;

final class SearchUserSchoolDeleteDialogCallback implements FlowAlertDialog.DialogActionListener {

    private final SearchUserSchoolFragment.SchoolItemClickListener fragment;
    private final BaseQuickAdapter adapter;
    private final int position;

    private SearchUserSchoolDeleteDialogCallback(SearchUserSchoolFragment.SchoolItemClickListener fragment, BaseQuickAdapter adapter, int position) {
        this.fragment = fragment;
        this.adapter = adapter;
        // The position is a plain int copied at setup, so the callback reports that index even if
        // the list shifts before the user answers.
        this.position = position;
    }

    public static FlowAlertDialog.DialogActionListener newInstance(SearchUserSchoolFragment.SchoolItemClickListener fragment, BaseQuickAdapter adapter, int position) {
        return new SearchUserSchoolDeleteDialogCallback(fragment, adapter, position);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        SearchUserSchoolFragment.SchoolItemClickListener.onDeleteConfirmed(fragment, adapter, position, dialog, action);
    }
}
