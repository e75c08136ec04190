/*
 * Keeps the message, adapter and position chosen when the dialog was built, and forwards every
 * FlowAlertDialog action together with them to the static
 * NoticeMessageUnReadFragment.confirmDelete. The listener never inspects the action itself, so
 * confirmDelete alone decides which actions change the list.
 */
package com.lorrofen.flow.userprofile.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.model.userprofile.response.NotifyMessageResponse;

final class NoticeMessageUnReadDeleteDialogListener implements FlowAlertDialog.DialogActionListener {
    /**
     * Kept as given at creation, so the same item reference reaches confirmDelete however long the
     * dialog stays open.
     */
    private final NotifyMessageResponse.ItemMessageData data;
    private final BaseQuickAdapter adapter;
    private final int position;

    private NoticeMessageUnReadDeleteDialogListener(NotifyMessageResponse.ItemMessageData data, BaseQuickAdapter adapter, int position) {
        this.data = data;
        this.adapter = adapter;
        this.position = position;
    }

    public static FlowAlertDialog.DialogActionListener create(NotifyMessageResponse.ItemMessageData data, BaseQuickAdapter adapter, int position) {
        return new NoticeMessageUnReadDeleteDialogListener(data, adapter, position);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        NoticeMessageUnReadFragment.confirmDelete(data, adapter, position, dialog, action);
    }
}
