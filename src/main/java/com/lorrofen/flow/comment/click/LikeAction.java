/*
 * Adapts CommentClickHandler.markLiked to Callback2 so Level2CommentHelper can mark a BiBi comment
 * as liked; the result argument is ignored, and no list refresh happens here.
 */
package com.lorrofen.flow.comment.click;

import com.lorrofen.flow.comment.mvp.model.ItemCommentDataModel;
import com.lorrofen.flow.listener.Callback2;

final class LikeAction implements Callback2 {

    private final CommentClickHandler handler;
    private final ItemCommentDataModel model;

    public static Callback2 create(CommentClickHandler handler, ItemCommentDataModel model) {
        return new LikeAction(handler, model);
    }

    private LikeAction(CommentClickHandler handler, ItemCommentDataModel model) {
        this.handler = handler;
        this.model = model;
    }

    @Override
    public void call(Object result) {
        handler.markLiked(model);
    }
}
