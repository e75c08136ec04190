package com.lorrofen.flow.comment.helper;

import com.lorrofen.flow.commonui.widget.FlowAlertDialog;
import com.lorrofen.flow.data.model.common.ItemLevel2CommentEntity;

/**
 * Dialog listener for deleting one level-2 comment; it keeps the entity so the confirmation
 * reaches Level2CommentHelper3 with the right comment.
 */
final class CommentConfirmListener implements FlowAlertDialog.DialogActionListener {

    private final Level2CommentHelper3 helper;
    private final ItemLevel2CommentEntity entity;

    private CommentConfirmListener(Level2CommentHelper3 helper, ItemLevel2CommentEntity entity) {
        this.helper = helper;
        this.entity = entity;
    }

    public static FlowAlertDialog.DialogActionListener create(Level2CommentHelper3 helper, ItemLevel2CommentEntity entity) {
        return new CommentConfirmListener(helper, entity);
    }

    @Override
    public void onAction(FlowAlertDialog dialog, FlowAlertDialog.Action clickedAction) {
        Level2CommentHelper3.onDeleteConfirmed(helper, entity, dialog, clickedAction);
    }
}
