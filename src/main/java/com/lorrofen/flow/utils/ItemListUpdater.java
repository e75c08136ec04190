package com.lorrofen.flow.utils;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.room.userprofile.UserProfileCache;

import java.util.List;

import rx.functions.Action1;

/**
 * Adapts an RxJava Action1 so each emitted feed item is passed, with the list and index captured
 * at creation, applied as the like change and saved back into the collection cache.
 */
final class ItemListUpdater implements Action1 {

    private final List items;
    private final int index;

    private ItemListUpdater(List items, int index) {
        this.items = items;
        this.index = index;
    }

    public static Action1 create(List items, int index) {
        return new ItemListUpdater(items, index);
    }

    @Override
    public void call(Object object) {
        // The cast throws ClassCastException if the emitted value is not an ItemFeedDataEntity.
        ItemFeedDataEntity feed = (ItemFeedDataEntity) object;
        if (feed != null) {
            // items is the latest likes list and index the like change, as in FeedLikeCacheUpdater.
            feed.setLikesLatest3(items);
            feed.setFeedLikeFlag(index > 0);
            ItemFeedDataEntity.Likers likesInfo = feed.getLikes();
            likesInfo.setTotal(likesInfo.getTotal() + index);
            UserProfileCache.getInstance().saveCollection(feed);
        }
    }
}
