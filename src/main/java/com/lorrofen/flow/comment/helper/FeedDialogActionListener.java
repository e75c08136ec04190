package com.lorrofen.flow.comment.helper;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;

/**
 * Dialog action listener bound to one comment entity. It forwards each dialog action, together
 * with its owner, to CommentAdapterHelper.onDeleteConfirmed. Instances come from create only.
 */
final class FeedDialogActionListener implements FlowAlertDialog.DialogActionListener {

    private final CommentAdapterHelper owner;
    private final ItemCommentEntity entity;

    private FeedDialogActionListener(CommentAdapterHelper owner, ItemCommentEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    public static FlowAlertDialog.DialogActionListener create(CommentAdapterHelper owner, ItemCommentEntity entity) {
        return new FeedDialogActionListener(owner, entity);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action action) {
        CommentAdapterHelper.onDeleteConfirmed(owner, entity, dialog, action);
    }
}
