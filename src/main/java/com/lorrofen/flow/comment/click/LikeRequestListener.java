/*
 * Receives the like response for a regular comment and, on success, plays the like icon animation
 * on the tapped image with LikeDoneCallback as its completion, so the model changes only after the
 * animation. Only the success path is overridden here, and the fields are package-visible so
 * LikeDoneCallback can reach the handler.
 */
package com.lorrofen.flow.comment.click;

import android.widget.ImageView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.comment.mvp.model.ItemCommentDataModel;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.utils.ImageAnimationUtils;

class LikeRequestListener extends RepeatLoginResponseListener {

    final CommentClickHandler handler;
    final ImageView view;
    final ItemCommentDataModel model;

    LikeRequestListener(CommentClickHandler handler, ImageView view, ItemCommentDataModel model) {
        this.handler = handler;
        this.view = view;
        this.model = model;
    }

    @Override
    public void success(Object result) {
        // The response is cast but not inspected; reaching success is enough to start the
        // animation.
        CommonResponse response = (CommonResponse) result;
        playLikeAnimation(response);
    }

    public void playLikeAnimation(CommonResponse response) {
        ImageAnimationUtils.playImageAnimation(view, R.drawable.icon_comment_like,
                LikeDoneCallback.create(this, model));
    }
}
