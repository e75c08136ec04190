/*
 * Callback for a cache load: it casts the loaded value to a FeedRoomEntity, renders its rows
 * through the channel view, then starts a network refresh.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.data.room.recommend.entity.FeedRoomEntity;

import rx.functions.Action1;

final class CacheResultAction implements Action1 {
    private final RecommendFeedHelper2 helper;

    private CacheResultAction(RecommendFeedHelper2 helper) {
        this.helper = helper;
    }

    public static Action1 create(RecommendFeedHelper2 helper) {
        return new CacheResultAction(helper);
    }

    @Override
    public void call(Object roomEntities) {
        FeedRoomEntity entity = (FeedRoomEntity) roomEntities;
        // removeStarRankAndTopic loads these rows as a first page with timestamp 0.
        helper.channelView.removeStarRankAndTopic(entity.getFeedDataList());
        // refresh resets recoTimestamp and requests the first page again.
        helper.refresh();
    }
}
