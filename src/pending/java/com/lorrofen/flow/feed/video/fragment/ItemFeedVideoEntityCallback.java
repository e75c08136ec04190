package com.lorrofen.flow.feed.video.fragment;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

/**
 * Binds an entity at creation time, so the callback acts on that entity even if the fragment later
 * shows another one.
 */
final class ItemFeedVideoEntityCallback implements rx.functions.Action1 {
    private final ItemFeedVideoDetailFragment fragment;
    private final ItemFeedDataEntity entity;

    private ItemFeedVideoEntityCallback(ItemFeedVideoDetailFragment fragment, ItemFeedDataEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    public static rx.functions.Action1 create(ItemFeedVideoDetailFragment fragment, ItemFeedDataEntity entity) {
        return new ItemFeedVideoEntityCallback(fragment, entity);
    }

    @Override
    public void call(Object value) {
        ItemFeedVideoDetailFragment.access$13000(fragment, entity, (Void) value);
    }
}
