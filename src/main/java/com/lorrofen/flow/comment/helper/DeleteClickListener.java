/*
 * Click handler for a second-level comment's delete control: it captures the helper and the
 * comment entity at bind time and, on click, asks that helper to show its delete confirmation
 * dialog for that entity.
 */
package com.lorrofen.flow.comment.helper;

import android.view.View;

import com.lorrofen.flow.data.model.common.ItemLevel2CommentEntity;

final class DeleteClickListener implements View.OnClickListener {

     private final Level2CommentHelper3 helper;
     private final ItemLevel2CommentEntity level2CommentEntity;

    private DeleteClickListener(Level2CommentHelper3 helper, ItemLevel2CommentEntity level2CommentEntity) {
        this.helper = helper;
        this.level2CommentEntity = level2CommentEntity;
    }

    public static View.OnClickListener create(Level2CommentHelper3 helper, ItemLevel2CommentEntity level2CommentEntity) {
        return  new DeleteClickListener(helper, level2CommentEntity);
    }

    @Override
    public void onClick(View v) {
        helper.showDeleteDialog(level2CommentEntity);
    }
}
