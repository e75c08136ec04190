/*
 * Adapts an RxJava callback into a CommentTextHelper call: each listener fixes a helper, comment,
 * feed item and page type when built, then forwards every emitted value with them to the static
 * onCommentClicked.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;

final class CommentActionListener implements rx.functions.Action1 {
    private final CommentTextHelper handler;
    private final ItemCommentEntity comment;
    private final ItemFeedDataEntity feedData;
    private final FeedPageType pageType;

    private CommentActionListener(CommentTextHelper handler, ItemCommentEntity entity, ItemFeedDataEntity feedData, FeedPageType pageType) {
        this.handler = handler;
        comment = entity;
        this.feedData = feedData;
        this.pageType = pageType;
    }

    /**
     * The constructor is private, so this factory is the only way to build a listener; it returns
     * the raw Action1 type.
     */
    public static rx.functions.Action1 create(CommentTextHelper helper, ItemCommentEntity entity, ItemFeedDataEntity feedData, FeedPageType pageType) {
        return new CommentActionListener(helper, entity, feedData, pageType);
    }

    // Passes the emitted value on to the helper together with the captured comment context.
    @Override
    public void call(Object o) {
        // Since Action1 is used raw, the value arrives as Object and is forwarded without a cast.
        CommentTextHelper.onCommentClicked(handler, comment, feedData, pageType, o);
    }
}
