/*
 * Converts the cached feed list delivered by UserProfileCache into ItemFeedDataEntity objects and
 * passes them to FeedDetailLoader2.appendFeeds. create builds it from the loader, a list to fill,
 * the target feed id, the position listener and a user id.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.room.feed.entity.FeedEntity;
import com.lorrofen.flow.userprofile.action.ProfileHelper;

import java.util.List;

import rx.functions.Action1;

final class FeedLoadAction implements Action1 {
    private final FeedDetailLoader2 owner;
    private final List list;
    private final String feedId;
    /**
     * Holds the position listener passed to create.
     */
    private final FeedDetailLoader2.OnPositionListener feedList;
    /**
     * Holds the user id passed to create.
     */
    private final long isSelf;

    private FeedLoadAction(FeedDetailLoader2 owner, List list, String feedId, FeedDetailLoader2.OnPositionListener userId, long selfUser) {
        this.owner = owner;
        this.list = list;
        this.feedId = feedId;
        this.feedList = userId;
        this.isSelf = selfUser;
    }

    public static Action1 create(FeedDetailLoader2 owner, List list, String itemFeedDataEntities, FeedDetailLoader2.OnPositionListener userId, long feedList) {
        return new FeedLoadAction(owner, list, itemFeedDataEntities, userId, feedList);
    }

    @Override
    public void call(Object result) {
        // The raw Action1 result is cast without a check; a null result is treated as empty, so
        // appendFeeds then adds nothing.
        List<FeedEntity> feedList = (List<FeedEntity>) result;
        // 将FeedEntity转换为ItemFeedDataEntity
        List<FeedEntity> nullableFeedList = CollectionUtils.nullToEmpty(feedList);
        for(FeedEntity feedEntity : nullableFeedList){
            list.add(new ItemFeedDataEntity(feedEntity));
        }

        // The loader's list is filled in place, the stored user id decides isSelf through
        // ProfileHelper, and the page type stays null.
        owner.appendFeeds(list, feedId, this.feedList, null, ProfileHelper.isSelf(this.isSelf));
    }
}
