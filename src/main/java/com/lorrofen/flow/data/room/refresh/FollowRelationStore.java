/*
 * Forwards one user's new follow relation to each cache that holds feed or profile data, through a
 * single static call.
 */
package com.lorrofen.flow.data.room.refresh;

import com.lorrofen.flow.data.room.city.CityFeedCache;
import com.lorrofen.flow.data.room.follow.FollowFeedCache;
import com.lorrofen.flow.data.room.recommend.RecommendCacheManager;
import com.lorrofen.flow.data.room.recommend.RecommendFeedRepository;
import com.lorrofen.flow.data.room.userprofile.UserProfileCache;

public class FollowRelationStore {

    /**
     * Makes six calls on five shared instances in a fixed order, each with the same pair in the
     * argument order that FeedDao.updateFollowRelation also uses. An exception from one call stops
     * the calls after it.
     */
    public static void refreshRelation(long targetUserId, int updateRelation) {
        FollowFeedCache.getInstance().insertPage(targetUserId, updateRelation);
        RecommendFeedRepository.getInstance().insertPage(targetUserId, updateRelation);
        UserProfileCache.getInstance().insertPage(targetUserId, updateRelation);
        UserProfileCache.getInstance().updateCollection(targetUserId, updateRelation);
        CityFeedCache.getInstance().insertPage(targetUserId, updateRelation);
        RecommendCacheManager.getInstance().updateFollowRelation(targetUserId, updateRelation);

    }

}
