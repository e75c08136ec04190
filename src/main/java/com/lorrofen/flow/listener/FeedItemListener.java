package com.lorrofen.flow.listener;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;

/**
 * Told of an action on a feed item (opening it, or its comments) with a flag and the page type.
 */
public interface FeedItemListener extends OnFeedCommentListener {

    void onItemAction(ItemFeedDataEntity entity, boolean flag, FeedPageType pageType);

    default void onFeedItemClick(ItemFeedDataEntity entity, boolean flag, FeedPageType pageType) {
        onItemAction(entity, flag, pageType);
    }

    default void openComment(ItemFeedDataEntity entity, boolean flag, FeedPageType pageType) {
        onItemAction(entity, flag, pageType);
    }

    @Override
    default void onComment(ItemFeedDataEntity entity, boolean flag, FeedPageType pageType) {
        onItemAction(entity, flag, pageType);
    }
}
