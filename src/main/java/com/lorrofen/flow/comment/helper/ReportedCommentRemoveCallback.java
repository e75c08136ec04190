/*
 * Report-sheet hook for the branch of showCommentActions where deleting is allowed. A true result
 * removes the stored comment from the manager's adapter rows through removeLocally, and false
 * leaves everything as it was.
 */
package com.lorrofen.flow.comment.helper;

import com.lorrofen.flow.data.model.common.ItemCommentEntity;

import rx.functions.Action1;

final class ReportedCommentRemoveCallback implements Action1 {

    private final CommentManager manager;
    private final ItemCommentEntity entity;

    private ReportedCommentRemoveCallback(CommentManager adapter, ItemCommentEntity entity) {
        this.manager =adapter;
        this.entity = entity;
    }

    public static Action1 create(CommentManager adapter, ItemCommentEntity itemComment) {
        return new ReportedCommentRemoveCallback(adapter, itemComment);
    }

    @Override
    public void call(Object o) {
        if ((Boolean)o) {
            manager.removeLocally(entity);
        }
    }
}
