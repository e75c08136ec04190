/*
 * Applies one like or unlike to a feed fetched from UserProfileCache and saves it back there. The
 * stored list becomes the feed's latest likers, a positive likeDelta marks the feed as liked by
 * the current user, and likeDelta is added to the like total.
 */
package com.lorrofen.flow.utils;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.room.userprofile.UserProfileCache;

import java.util.List;

import rx.functions.Action1;

final class FeedLikeCacheUpdater implements Action1 {

    private final List likes;
    private final int likeDelta;

    private FeedLikeCacheUpdater(List likes, int likeDelta) {
        this.likes = likes;
        this.likeDelta = likeDelta;
    }

    public static Action1 create(List likes, int likeDelta) {
        return new FeedLikeCacheUpdater(likes, likeDelta);
    }

    @Override
    public void call(Object arg) {
        ItemFeedDataEntity feed = (ItemFeedDataEntity) arg;
        if(feed != null) {
            //更新缓存中的Feed的点赞列表
            feed.setLikesLatest3(likes);
            //重置当前Feed的当前用户点赞状态
            feed.setFeedLikeFlag(likeDelta > 0);
            ItemFeedDataEntity.Likers likesInfo = feed.getLikes();
            // With a total of 10, a delta of -1 gives 9 and clears the flag; a delta of 0 clears
            // the flag too and leaves the total unchanged.
            likesInfo.setTotal(likesInfo.getTotal() + likeDelta);//更新点赞数据
            UserProfileCache.getInstance().saveFeed(feed);
        }
    }
}
