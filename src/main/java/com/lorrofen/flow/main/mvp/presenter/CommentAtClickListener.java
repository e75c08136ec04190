/*
 * Click listener for a comment row: when tapped, it asks CommentTextHelper to start a reply. It
 * passes the feed item, the comment and the page type that were captured when the listener was
 * created.
 */
package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;

import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.main.helper.CommentTextHelper;

final class CommentAtClickListener implements View.OnClickListener {
    private final CommentTextHelper helper;
    private final ItemFeedDataEntity entity;
    private final ItemCommentEntity commentEntity;
    private final FeedPageType pageType;

    private CommentAtClickListener(CommentTextHelper helper, ItemFeedDataEntity entity, ItemCommentEntity commentEntity, FeedPageType pageType) {
        this.helper = helper;
        this.entity = entity;
        this.commentEntity = commentEntity;
        this.pageType = pageType;
    }

    public static View.OnClickListener create(CommentTextHelper helper, ItemFeedDataEntity entity, ItemCommentEntity commentEntity, FeedPageType pageType) {
        return new CommentAtClickListener(helper, entity, commentEntity, pageType);
    }

    @Override
    public void onClick(View v) {
        // All three values are fixed at creation. A row rebound to different data therefore needs
        // a new listener from create, or the tap still replies to the old comment.
        helper.onCommentReply(entity, commentEntity, pageType);
    }
}
