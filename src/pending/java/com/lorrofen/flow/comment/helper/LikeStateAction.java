/*
 * rx Action1 that forwards each emitted value, with the stored helper and level-2 comment, to
 * Level2CommentHelper.onLikeState.
 */
package com.lorrofen.flow.comment.helper;

import com.lorrofen.flow.data.model.common.ItemLevel2CommentEntity;

final class LikeStateAction implements rx.functions.Action1 {

    private final Level2CommentHelper helper;
    private final ItemLevel2CommentEntity entity;

    private LikeStateAction(Level2CommentHelper helper, ItemLevel2CommentEntity entity) {
        this.helper = helper;
        this.entity = entity;
    }

    public static rx.functions.Action1 create(Level2CommentHelper helper, ItemLevel2CommentEntity entity) {
        return new LikeStateAction(helper, entity);
    }

    @Override
    public void call(Object param) {
        // A value that is not a Boolean fails the cast before reaching the helper.
        Level2CommentHelper.onLikeState(helper, entity, (Boolean) param);
    }
}
