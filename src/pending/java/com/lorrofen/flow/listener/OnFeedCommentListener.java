package com.lorrofen.flow.listener;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;

/**
 * Told to open the comments of a feed, with a flag and the page type.
 */
public interface OnFeedCommentListener {

    void onComment(ItemFeedDataEntity entity, boolean flag, FeedPageType pageType);
}
