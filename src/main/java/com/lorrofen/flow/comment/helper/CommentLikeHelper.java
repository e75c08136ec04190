/*
 * Response listener that, once a request succeeds, animates the given image to the unlike icon.
 * The animation callback is built from this listener, the entity and the adapter.
 * onAnimationFinished has Level2CommentHelper call decrementLike on the entity and then notifies
 * the adapter.
 */
package com.lorrofen.flow.comment.helper;

import android.widget.ImageView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.comment.adapter.FeedCommentAdapter;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.ItemLevel2CommentEntity;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.utils.ImageAnimationUtils;

class CommentLikeHelper extends RepeatLoginResponseListener {

    final Level2CommentHelper helper;
    final ImageView imageView;
    final ItemLevel2CommentEntity entity;
    final FeedCommentAdapter adapter;

    CommentLikeHelper(Level2CommentHelper helper, ImageView imageView, ItemLevel2CommentEntity entity, FeedCommentAdapter adapter) {
        this.helper = helper;
        this.imageView = imageView;
        this.entity = entity;
        this.adapter = adapter;
    }

    @Override
    public void success(Object result) {
        // The result must be a CommonResponse or the cast throws; its contents are never read.
        handleResponse((CommonResponse) result);
    }

    public void handleResponse(CommonResponse response) {
        ImageAnimationUtils.playImageAnimationWithCallback(imageView, R.drawable.icon_comment_unlike,
                CommentLikeResultCallback.create(this, entity, adapter));
    }

    static void onAnimationFinished(CommentLikeHelper listener, ItemLevel2CommentEntity entity, FeedCommentAdapter adapter, Boolean finished) {
        // The finished flag is ignored; decrementLike runs before the adapter is notified, so the
        // refresh reads the updated entity.
        listener.helper.decrementLike(entity);
        adapter.notifyDataSetChanged();
    }
}
