/*
 * Deferred cache write: when called, it saves the captured rows as one cache entry for the
 * helper's channel, and it does not read its own argument.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.data.room.recommend.RecommendCacheManager;
import com.lorrofen.flow.data.room.recommend.entity.FeedRoomEntity;

import java.util.List;

import rx.functions.Action1;

final class CacheFeedsAction implements Action1 {
    private final RecommendFeedHelper2 helper;
    private final List list;

    private CacheFeedsAction(RecommendFeedHelper2 helper, List list) {
        this.helper = helper;
        this.list = list;
    }

    public static Action1 create(RecommendFeedHelper2 helper, List list) {
        return new CacheFeedsAction(helper, list);
    }

    @Override
    public void call(Object roomEntities) {
        // The channel id is read from the helper when this runs, not when the action was made;
        // cacheFeeds hands this action to deleteFeed as its callback on a first page.
        RecommendCacheManager.getInstance().saveFeed(new FeedRoomEntity(helper.getChannelId(), list));
    }
}
