/*
 * Callback2 adapter that hands each call to Level2CommentHelper.onCommentCall with the stored
 * helper and level-2 comment.
 */
package com.lorrofen.flow.comment.helper;

import com.lorrofen.flow.data.model.common.ItemLevel2CommentEntity;
import com.lorrofen.flow.listener.Callback2;

final class CommentEntityCallback implements Callback2 {

    private final Level2CommentHelper helper;
    private final ItemLevel2CommentEntity entity;

    private CommentEntityCallback(Level2CommentHelper helper, ItemLevel2CommentEntity entity) {
        this.helper = helper;
        this.entity = entity;
    }

    public static Callback2 create(Level2CommentHelper helper, ItemLevel2CommentEntity entity) {
        return new CommentEntityCallback(helper, entity);
    }

    @Override
    public void call(Object param) {
        // The parameter is cast to Void, so only null gets through; any other object throws
        // ClassCastException.
        Level2CommentHelper.onCommentCall(helper, entity, (Void) param);
    }
}
