/*
 * Caches recommend-channel feed pages as rows of one Room table, reached through the dao field
 * taken from the RecChannelFeedDatabase singleton. Reads go by channel id and deliver their result
 * through rx Action1 callbacks rather than a return value. The three update methods each rewrite
 * the whole table inside one transaction, patching matching feed items in memory so cached pages
 * reflect a follow, like or new comment without refetching.
 */
package com.lorrofen.flow.data.room.recommend;

import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.data.model.common.ItemCommentEntity;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;
import com.lorrofen.flow.data.room.recommend.dao.RecChannelFeedDao;
import com.lorrofen.flow.data.room.recommend.entity.FeedRoomEntity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.functions.Action1;

/**
 * Singleton cache of recommend-channel feeds kept in a Room table; every public method hands its
 * database work to ThreadUtils rather than running it on the caller's thread.
 */
public class RecommendCacheManager {


    private RecommendCacheManager() {

    }

    /**
     * The JVM initializes the holder class once, on the first call here, so the single instance is
     * created lazily.
     */
    public static RecommendCacheManager getInstance() {
        return RecChannelFeedManagerHolder.instance;
    }

    public void saveFeed(FeedRoomEntity feedRoomEntity){
        ThreadUtils.runInBackground(() -> dao.insert(feedRoomEntity));
    }

    public void deleteFeed(int channelId, Action1<Void> error){
        // The Callable must return a value, so the delete is wrapped to return null, matching the
        // Void type.
        ThreadUtils.runCallable(() -> { dao.deleteByChannel(channelId); return null; }, error);
    }

    public void loadFeeds(int channelId, Action1<List<FeedRoomEntity>> next){

        ThreadUtils.runCallable(() -> dao.getByChannel(channelId), next);
    }

    public void refreshFeeds(int channelId, Action1<List<FeedRoomEntity>> next, Action1<Void> error){

        // The failure argument is dropped and error receives null, so callers learn only that the
        // read failed, not why.
        ThreadUtils.runCallableWithError(() -> dao.getByChannel(channelId), next, result -> error.call(null));
    }
    public void loadFeed(int feedId, Action1<FeedRoomEntity> next, Action1<Void> error){
        // Uses the same error adapter as refreshFeeds; next receives the single entity the DAO
        // returns.
        ThreadUtils.runCallableWithError(() -> dao.getLatestByChannel(feedId), next, result -> error.call(null));
    }
    public void updateFollowRelation(long userId, int followRelation) {
        // The whole table is read, cleared and written back with the updated copies in one
        // transaction, so no other write to the table can land in between and be lost.
        ThreadUtils.runInBackground(() -> RecChannelFeedDatabase.getInstance().runInTransaction(() -> {
            // Rows are read before deleteAll, patched in memory, then every row, changed or not,
            // is reinserted.
            List<FeedRoomEntity> newEntities = new ArrayList<>(dao.getAll());
            dao.deleteAll();
            for (FeedRoomEntity feedRoomEntity : newEntities) {
                List<RecChannelFeedResponse.FeedData> feedDatas = feedRoomEntity.getFeedDataList();
                for (RecChannelFeedResponse.FeedData feedData : feedDatas) {
                    for (ItemFeedDataEntity itemFeedDataEntity : feedData.getFeeds()) {
                        // Matching is by author id across every channel, so all cached items by
                        // that user get the new relation.
                        if (userId == itemFeedDataEntity.getUserId()) {
                            itemFeedDataEntity.setFollowRelation(followRelation);
                        }
                    }
                }
            }
            dao.insertAll(newEntities);
        }));
    }

    public void updateLikes(String feedId, int value, UserInfoDataEntity userInfoDataEntity) {
        ThreadUtils.runInBackground(() -> RecChannelFeedDatabase.getInstance().runInTransaction(() -> {
            List<FeedRoomEntity> newEntities = new ArrayList<>(dao.getAll());
            dao.deleteAll();
            for (FeedRoomEntity feedRoomEntity : newEntities) {
                List<RecChannelFeedResponse.FeedData> feedDatas = feedRoomEntity.getFeedDataList();
                for (RecChannelFeedResponse.FeedData feedData : feedDatas) {
                    for (ItemFeedDataEntity itemFeedDataEntity : feedData.getFeeds()) {
                        if (itemFeedDataEntity.getFeedId().equals(feedId)) {
                            // Copied into a LinkedList so the avatar strip can be prepended or
                            // popped at the front.
                            LinkedList<ItemFeedDataEntity.LikesLatest3> likesLatest3List = new LinkedList<>(itemFeedDataEntity.getLikesLatest3());
                            if (value > 0) {
                                ItemFeedDataEntity.LikesLatest3 likesLatest3 = new ItemFeedDataEntity.LikesLatest3();
                                likesLatest3.setUserId(userInfoDataEntity.getUserId());
                                likesLatest3.setAvatarPath(userInfoDataEntity.getAvatarPath());
                                likesLatest3.setVipFlag(userInfoDataEntity.getVipFlag());
                                //不包含则插在第一位
                                if (!likesLatest3List.contains(likesLatest3))
                                    likesLatest3List.addFirst(likesLatest3);
                            } else {
                                //移除第一位
                                likesLatest3List.pollFirst();
                            }
                            itemFeedDataEntity.setLikesLatest3(likesLatest3List);
                            // For a like (value 1) with total 5, the total becomes 6 and the flag
                            // is true; for value -1 the total becomes 4 and the flag false; value
                            // 0 counts as an unlike.
                            itemFeedDataEntity.setFeedLikeFlag(value > 0);
                            ItemFeedDataEntity.Likers likes = itemFeedDataEntity.getLikes();
                            likes.setTotal(likes.getTotal() + value);
                        }
                    }
                }
            }
            dao.insertAll(newEntities);
        }));
    }


    public void addComment(String feedId, ItemCommentEntity itemCommentEntity) {
        ThreadUtils.runInBackground(() -> RecChannelFeedDatabase.getInstance().runInTransaction(() -> {
            List<FeedRoomEntity> newEntities = new ArrayList<>(dao.getAll());
            dao.deleteAll();
            for (FeedRoomEntity feedRoomEntity : newEntities) {
                List<RecChannelFeedResponse.FeedData> feedDatas = feedRoomEntity.getFeedDataList();
                for (RecChannelFeedResponse.FeedData feedData : feedDatas) {
                    for (ItemFeedDataEntity itemFeedDataEntity : feedData.getFeeds()) {
                        if (itemFeedDataEntity.getFeedId().equals(feedId)) {
                            ItemFeedDataEntity.Comments comments = itemFeedDataEntity.getComments();
                            // The count and the list both grow by one, and the new comment is
                            // appended after any already cached.
                            comments.setTotal(comments.getTotal() + 1);
                            comments.getList().add(itemCommentEntity);
                        }
                    }
                }
            }
            dao.insertAll(newEntities);
        }));
    }


    private static final class RecChannelFeedManagerHolder {
        private static final RecommendCacheManager instance = new RecommendCacheManager();
    }

    /**
     * Set once when the singleton is built and used by every method.
     */
    RecChannelFeedDao dao = RecChannelFeedDatabase.getInstance().getRecChannelFeedDao();
}
