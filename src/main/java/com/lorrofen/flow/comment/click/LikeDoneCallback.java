/*
 * Runs after the like icon animation on a regular comment: it marks the model liked through the
 * listener's handler, then refreshes the whole adapter so the new flag and count show. The result
 * argument is ignored.
 */
package com.lorrofen.flow.comment.click;

import com.lorrofen.flow.comment.mvp.model.ItemCommentDataModel;
import com.lorrofen.flow.listener.Callback2;

final class LikeDoneCallback implements Callback2 {

    private final LikeRequestListener callback;
    private final ItemCommentDataModel model;

    public static Callback2 create(LikeRequestListener callback, ItemCommentDataModel model) {
        return new LikeDoneCallback(callback, model);
    }

    private LikeDoneCallback(LikeRequestListener callback, ItemCommentDataModel model) {
        this.callback = callback;
        this.model = model;
    }

    @Override
    public void call(Object result) {
        callback.handler.markLiked(model);
        callback.handler.adapter.notifyDataSetChanged();
    }
}
