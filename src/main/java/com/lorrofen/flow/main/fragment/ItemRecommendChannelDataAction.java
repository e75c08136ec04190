/*
 * Rx action that hands each emitted cache entity, cast to FeedRoomEntity, to the fragment's static
 * onRoomCacheLoaded. Its counterpart ItemRecommendChannelVoidAction routes to onRoomCacheMissing
 * instead.
 */
package com.lorrofen.flow.main.fragment;

import com.lorrofen.flow.data.room.recommend.entity.FeedRoomEntity;

final class ItemRecommendChannelDataAction implements rx.functions.Action1 {

    private final ItemRecommendChannelFragment fragment;

    private ItemRecommendChannelDataAction(ItemRecommendChannelFragment recommendChannelFragment) {
        this.fragment = recommendChannelFragment;
    }

    public static rx.functions.Action1 create(ItemRecommendChannelFragment recommendChannelFragment) {
        return new ItemRecommendChannelDataAction(recommendChannelFragment);
    }

    @Override
    public void call(Object cache) {
        // Any emitted item that is not a FeedRoomEntity fails this cast.
        ItemRecommendChannelFragment.onRoomCacheLoaded(fragment, (FeedRoomEntity) cache);
    }
}
