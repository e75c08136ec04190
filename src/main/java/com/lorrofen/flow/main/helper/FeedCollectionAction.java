/*
 * Takes the feed entities that the user profile cache loads for the picture wall and sorts them
 * with EntryComparator when there are at least two. It wraps each one as an ItemFeedDataEntity in
 * the list supplied to create. It then hands that list to the owning FeedDetailLoader, which
 * builds the rows and reports the target feed's position. The list, feed id, user id and callback
 * are all fixed when create is called.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.room.feed.entity.FeedEntity;
import com.lorrofen.flow.userprofile.action.ProfileHelper;

import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

final class FeedCollectionAction implements Action1 {

    private final FeedDetailLoader owner;
    private final List feeds;
    private final String feedId;
    private final long userId;
    private final FeedDetailLoader.FeedPositionCallback callback;

    private FeedCollectionAction(FeedDetailLoader owner, List feeds, String feedId, long userId, FeedDetailLoader.FeedPositionCallback callback) {
        this.owner = owner;
        this.feeds = feeds;
        this.feedId = feedId;
        this.userId = userId;
        this.callback = callback;
    }

    public static Action1 create(FeedDetailLoader owner, List feeds, String feedId, long userId, FeedDetailLoader.FeedPositionCallback callback) {
        return new FeedCollectionAction(owner, feeds, feedId, userId, callback);
    }

    @Override
    public void call(Object o) {
        // The argument must be a List of FeedEntity or null. Null is treated as empty, so the
        // loader gets the list unchanged, and if that list is empty it falls back to fetching
        // feedId from the server.
        List<FeedEntity> photosList = (List<FeedEntity>) o;
        // Lists of one or fewer items are left in their cached order and not sorted.
        if (CollectionUtils.nullToEmpty(photosList).size() > 1) {
            Collections.sort(photosList, EntryComparator.getInstance());
        }
        for (FeedEntity entity : CollectionUtils.nullToEmpty(photosList)) {
            feeds.add(new ItemFeedDataEntity(entity));
        }
        // isSelf is computed from the wall owner's userId, so the timestamp rows can tell the
        // user's own feeds from others'.
        owner.addFeedsWithPage(feeds, feedId, userId, callback, null, ProfileHelper.isSelf(userId));
    }
}
