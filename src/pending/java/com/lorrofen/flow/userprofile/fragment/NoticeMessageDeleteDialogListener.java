/*
 * Remembers which message was long-pressed, in which adapter and at which position, so that a
 * FlowAlertDialog's outcome can be applied to that item later. Every dialog action, whatever it
 * is, is forwarded with that saved context to the static NoticeMessageFragment.confirmDelete. The
 * action is passed through as well, and confirmDelete decides what to do with it.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.model.userprofile.response.NotifyMessageResponse;

final class NoticeMessageDeleteDialogListener implements FlowAlertDialog.DialogActionListener {
    private final NotifyMessageResponse.ItemMessageData data;
    private final BaseQuickAdapter adapter;
    private final int position;

    private NoticeMessageDeleteDialogListener(NotifyMessageResponse.ItemMessageData data, BaseQuickAdapter adapter, int position) {
        this.data = data;
        this.adapter = adapter;
        this.position = position;
    }

    public static FlowAlertDialog.DialogActionListener create(NotifyMessageResponse.ItemMessageData data, BaseQuickAdapter adapter, int position) {
        return new NoticeMessageDeleteDialogListener(data, adapter, position);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        NoticeMessageFragment.confirmDelete(data, adapter, position, dialog, action);
    }
}
