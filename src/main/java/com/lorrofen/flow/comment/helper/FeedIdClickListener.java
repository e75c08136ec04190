package com.lorrofen.flow.comment.helper;

import android.view.View;

import com.lorrofen.flow.data.model.common.ItemCommentEntity;

/**
 * Click listener on a comment's delete button: it asks CommentAdapterHelper.onDeleteClick to
 * confirm deleting the comment. Instances are obtained through create only.
 */
final class FeedIdClickListener implements View.OnClickListener {

    private final CommentAdapterHelper owner;
    private final ItemCommentEntity entity;

    private FeedIdClickListener(CommentAdapterHelper owner, ItemCommentEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    public static View.OnClickListener create(CommentAdapterHelper owner, ItemCommentEntity entity) {
        return new FeedIdClickListener(owner, entity);
    }

    @Override
    public void onClick(View view) {
        CommentAdapterHelper.onDeleteClick(owner, entity, view);
    }
}
