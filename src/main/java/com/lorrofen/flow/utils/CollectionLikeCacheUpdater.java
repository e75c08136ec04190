package com.lorrofen.flow.utils;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.room.userprofile.UserProfileCache;

import java.util.List;

import rx.functions.Action1;

/**
 * Adapts an RxJava Action1 so each emitted feed item gets the likes list and like change captured
 * at creation applied, and is saved back into the collection cache.
 */
final class CollectionLikeCacheUpdater implements Action1 {

    private final List likes;
    private final int likeDelta;

    private CollectionLikeCacheUpdater(List likes, int likeDelta) {
        this.likes = likes;
        this.likeDelta = likeDelta;
    }

    public static Action1 create(List likes, int likeDelta) {
        return new CollectionLikeCacheUpdater(likes, likeDelta);
    }

    @Override
    public void call(Object object) {
        // The cast throws ClassCastException if the emitted value is not an ItemFeedDataEntity.
        ItemFeedDataEntity feed = (ItemFeedDataEntity) object;
        if (feed != null) {
            // Same update as FeedLikeCacheUpdater.
            feed.setLikesLatest3(likes);
            feed.setFeedLikeFlag(likeDelta > 0);
            ItemFeedDataEntity.Likers likesInfo = feed.getLikes();
            likesInfo.setTotal(likesInfo.getTotal() + likeDelta);
            UserProfileCache.getInstance().saveCollection(feed);
        }
    }
}
