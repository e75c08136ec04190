/*
 * Report-sheet hook for the branch of showCommentActions that offers no delete. When the sheet
 * calls back with true, the stored comment is removed through the manager's removeLocally; false
 * leaves the rows unchanged.
 */
package com.lorrofen.flow.comment.helper;

import com.lorrofen.flow.data.model.common.ItemCommentEntity;

import rx.functions.Action1;

final class ReportedCommentRemoveAction implements Action1 {

    private final CommentManager manager;
    private final ItemCommentEntity entity;

    private ReportedCommentRemoveAction(CommentManager adapter, ItemCommentEntity entity) {
        this.manager = adapter;
        this.entity = entity;
    }

    public static Action1 create(CommentManager adapter, ItemCommentEntity itemComment) {
        return new ReportedCommentRemoveAction(adapter, itemComment);
    }

    @Override
    public void call(Object o) {
        if ((Boolean)o) {
            manager.removeLocally(entity);
        }
    }
}
