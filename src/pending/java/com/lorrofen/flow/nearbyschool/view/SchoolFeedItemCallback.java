/*
 * Implements FeedItemListener by passing each item action (the feed entity, the attention flag and
 * the page type) straight to the fragment's onFeedItemAction.
 */
package com.lorrofen.flow.nearbyschool.view;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.listener.FeedItemListener;

final class SchoolFeedItemCallback implements FeedItemListener {

    private final SchoolFeedFragment fragment;

    private SchoolFeedItemCallback(SchoolFeedFragment fragment) {
        this.fragment = fragment;
    }

    public static FeedItemListener create(SchoolFeedFragment fragment) {
        return new SchoolFeedItemCallback(fragment);
    }

    @Override
    public void onItemAction(ItemFeedDataEntity feedDataEntity, boolean isAttention, FeedPageType feedPageType) {
        // Arguments keep their order and types; nothing is checked or changed on the way.
        fragment.onFeedItemAction(feedDataEntity, isAttention, feedPageType);
    }
}
