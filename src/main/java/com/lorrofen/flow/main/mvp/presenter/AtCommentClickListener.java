/*
 * Click listener that, when a comment row is tapped, hands the feed item, the tapped comment and
 * the page type to the comment text helper's reply handler. All four values are fixed at
 * construction, so the reply targets the comment that was bound when the listener was made, even
 * if the row is later rebound.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.main.helper.CommentTextHelper;

final class AtCommentClickListener implements View.OnClickListener {

    private final CommentTextHelper helper;
    private final ItemFeedDataEntity entity;
    private final ItemCommentEntity comment;
    private final FeedPageType type;

    private AtCommentClickListener(CommentTextHelper helper,
                                    ItemFeedDataEntity entity,
                                    ItemCommentEntity comment,
                                    FeedPageType type) {
        this.helper = helper;
        this.entity = entity;
        this.comment = comment;
        this.type = type;
    }

    /**
     * Static factory and the only way to build one, since the constructor is private.
     */
    public static View.OnClickListener create(CommentTextHelper helper,
                                                ItemFeedDataEntity entity,
                                                ItemCommentEntity comment,
                                                FeedPageType type) {
        return new AtCommentClickListener(helper, entity, comment, type);
    }

    @Override
    public void onClick(View view) {
        helper.onCommentReply(entity, comment, type);
    }
}
