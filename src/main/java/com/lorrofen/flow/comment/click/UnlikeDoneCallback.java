/*
 * Runs after the unlike icon animation on a regular comment: it marks the model unliked through
 * the listener's handler, then refreshes the whole adapter so the cleared flag and lower count
 * show. The result argument is ignored.
 */
package com.lorrofen.flow.comment.click;

import com.lorrofen.flow.comment.mvp.model.ItemCommentDataModel;
import com.lorrofen.flow.listener.Callback2;

final class UnlikeDoneCallback implements Callback2 {

    private final UnlikeRequestListener callback;
    private final ItemCommentDataModel model;

    public static Callback2 create(UnlikeRequestListener callback, ItemCommentDataModel model) {
        return new UnlikeDoneCallback(callback, model);
    }

    private UnlikeDoneCallback(UnlikeRequestListener callback, ItemCommentDataModel model) {
        this.callback = callback;
        this.model = model;
    }

    @Override
    public void call(Object result) {
        callback.handler.markUnliked(model);
        callback.handler.adapter.notifyDataSetChanged();
    }
}
