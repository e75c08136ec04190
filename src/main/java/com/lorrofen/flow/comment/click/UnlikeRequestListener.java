/*
 * Receives the unlike response for a regular comment and, on success, plays the unlike icon
 * animation through playImageAnimationWithCallback with UnlikeDoneCallback as its completion, so
 * the model changes only afterwards. Only the success path is overridden, and the fields are
 * package-visible so UnlikeDoneCallback can reach the handler.
 */
package com.lorrofen.flow.comment.click;

import android.widget.ImageView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.comment.mvp.model.ItemCommentDataModel;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.utils.ImageAnimationUtils;

class UnlikeRequestListener extends RepeatLoginResponseListener {

    final CommentClickHandler handler;
    final ImageView view;
    final ItemCommentDataModel model;

    UnlikeRequestListener(CommentClickHandler handler, ImageView view, ItemCommentDataModel model) {
        this.handler = handler;
        this.view = view;
        this.model = model;
    }

    @Override
    public void success(Object result) {
        CommonResponse response = (CommonResponse) result;
        playUnlikeAnimation(response);
    }

    public void playUnlikeAnimation(CommonResponse response) {
        ImageAnimationUtils.playImageAnimationWithCallback(view, R.drawable.icon_comment_unlike,
                UnlikeDoneCallback.create(this, model));
    }
}
