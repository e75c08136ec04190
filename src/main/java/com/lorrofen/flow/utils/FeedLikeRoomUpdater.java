/*
 * Same like update as FeedLikeCacheUpdater, but for a feed read from the FeedCache passed in, with
 * the result handed back to that cache.
 */
package com.lorrofen.flow.utils;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.room.cache.FeedCache;

import java.util.List;

import rx.functions.Action1;

final class FeedLikeRoomUpdater implements Action1 {
    private final List likes;
    private final int likeDelta;
    /**
     * The cache the feed came from; the change is written back to this same instance.
     */
    private final FeedCache dao;

    private FeedLikeRoomUpdater(List likes, int likeDelta, FeedCache dao) {
        this.likes = likes;
        this.likeDelta = likeDelta;
        this.dao = dao;
    }

    public static Action1 create(List likes, int likeDelta, FeedCache dao) {
        return new FeedLikeRoomUpdater(likes, likeDelta, dao);
    }

    @Override
    public void call(Object arg) {
        ItemFeedDataEntity feed = (ItemFeedDataEntity) arg;
        // A null feed leaves the cache untouched.
        if(feed != null) {
            //更新缓存中的Feed的点赞列表
            feed.setLikesLatest3(likes);
            //重置当前Feed的当前用户点赞状态
            feed.setFeedLikeFlag(likeDelta > 0);
            ItemFeedDataEntity.Likers likesInfo = feed.getLikes();
            likesInfo.setTotal(likesInfo.getTotal() + likeDelta);//更新点赞数据
            // removeFeed writes the changed feed back: RemoveFeedTask runs dao.update on its row.
            dao.removeFeed(feed);
        }
    }
}
