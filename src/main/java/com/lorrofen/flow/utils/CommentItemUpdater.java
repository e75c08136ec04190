package com.lorrofen.flow.utils;

import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.room.cache.FeedCache;

import rx.functions.Action1;

/**
 * Adapts an RxJava Action1 so each emitted feed item is handed, with the captured comment and
 * FeedCache: the comment is added to the feed, which is written back into the cache.
 */
final class CommentItemUpdater implements Action1 {

    private final ItemCommentEntity comment;
    private final FeedCache dao;

    private CommentItemUpdater(ItemCommentEntity comment, FeedCache dao) {
        this.comment = comment;
        this.dao = dao;
    }

    public static Action1 create(ItemCommentEntity comment, FeedCache dao) {
        return new CommentItemUpdater(comment, dao);
    }

    @Override
    public void call(Object object) {
        // The emitted value must be an ItemFeedDataEntity or the cast throws.
        ItemFeedDataEntity feed = (ItemFeedDataEntity) object;
        if (feed != null) {
            ItemFeedDataEntity.Comments comments = feed.getComments();
            comments.setTotal(comments.getTotal() + 1);
            comments.getList().add(comment);
            dao.insertFeed(feed);
        }
    }
}
