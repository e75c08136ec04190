package com.lorrofen.flow.utils;

import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.room.cache.FeedCache;

import rx.functions.Action1;

/**
 * Adapts an RxJava Action1 so each emitted feed item is handed, with the captured comment and
 * FeedCache, to UserUtils.access$9900.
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
        UserUtils.access$9900(comment, dao, (ItemFeedDataEntity) object);
    }
}
