package com.lorrofen.flow.feed.video.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

/**
 * Works like ItemFeedVideoEntityCallback with a captured entity, but routes to a different handler
 * in the fragment.
 */
final class ItemFeedVideoEntityCallbackB implements rx.functions.Action1 {
    private final ItemFeedVideoDetailFragment fragment;
    private final ItemFeedDataEntity entity;

    private ItemFeedVideoEntityCallbackB(ItemFeedVideoDetailFragment fragment, ItemFeedDataEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    public static rx.functions.Action1 create(ItemFeedVideoDetailFragment fragment, ItemFeedDataEntity entity) {
        return new ItemFeedVideoEntityCallbackB(fragment, entity);
    }

    @Override
    public void call(Object value) {
        ItemFeedVideoDetailFragment.access$13300(fragment, entity, (Void) value);
    }
}
