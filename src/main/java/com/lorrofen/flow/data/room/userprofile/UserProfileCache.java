/*
 * Singleton cache over several local databases that hold a user's profile, per-user music and
 * video feeds, and a collection wall. Each public method converts network models into table
 * entities on the calling thread, then wraps the work in a small task object that holds this
 * instance and reads one of its package-visible DAO fields. Writes go to
 * ThreadUtils.runInBackground with no result; reads and deletes go to ThreadUtils.runCallable
 * together with an rx Action1 that receives the task's return value. Callers never reach the DAOs
 * directly, so every table access goes through these tasks.
 */
package com.lorrofen.flow.data.room.userprofile;

import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.data.model.common.ItemMusicDataEntity;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.room.cache.FeedCache;
import com.lorrofen.flow.data.room.feed.dao.FeedDao;
import com.lorrofen.flow.data.room.feed.entity.FeedEntity;
import com.lorrofen.flow.data.room.userprofile.cache.UserFeedMusic;
import com.lorrofen.flow.data.room.userprofile.cache.UserFeedVideo;
import com.lorrofen.flow.data.room.userprofile.cache.UserProfile;
import com.lorrofen.flow.data.room.userprofile.dao.UserFeedMusicDao;
import com.lorrofen.flow.data.room.userprofile.dao.UserFeedVideoDao;
import com.lorrofen.flow.data.room.userprofile.dao.UserProfileDao;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class UserProfileCache extends FeedCache {

  /**
   * Database handles are assigned in init from each database's getInstance; the DAO fields below
   * and createDao read from them.
   */
  private PictureWallFeedDatabase pictureWallDatabase;
  private UserBaseInfoDatabase userBaseInfoDatabase;
  private UserFeedMusicDatabase feedMusicDatabase;
  private UserFeedVideoDatabase feedVideoDatabase;
  private UserCollectionWallDatabase collectionWallDatabase;

  /**
   * These DAO fields are package-visible rather than private because the task classes in this
   * package read them through their owner reference when they run.
   */
  UserProfileDao userInfoDao = userBaseInfoDatabase.getUserProfileDao();
  UserFeedMusicDao musicDao = feedMusicDatabase.musicDao();
  UserFeedVideoDao feedDao = feedVideoDatabase.videoDao();
  FeedDao collectionDao = collectionWallDatabase.getCollectionDao();

  /**
   * Returns the one shared instance; the holder class below is loaded on first call, so
   * construction is lazy and the JVM's class-initialisation rules make it happen once.
   */
  public static UserProfileCache getInstance() {
    return SingletonHolder.instance;
  }

  private static final class SingletonHolder {
    private static final UserProfileCache instance = new UserProfileCache();
  }

  private UserProfileCache() {
  }

  @Override
  protected void init() {
    pictureWallDatabase = PictureWallFeedDatabase.getInstance();
    userBaseInfoDatabase = UserBaseInfoDatabase.getInstance();
    feedMusicDatabase = UserFeedMusicDatabase.getInstance();
    feedVideoDatabase = UserFeedVideoDatabase.getInstance();
    collectionWallDatabase = UserCollectionWallDatabase.getInstance();
  }

  @Override
  protected FeedDao createDao() {
    return pictureWallDatabase.getFeedDao();
  }


  //======================================== 用户信息/基本数据 Start ========================================
  public void saveUserInfo(UserInfoDataEntity userInfo) {
    ThreadUtils.runInBackground(SaveUserInfoTask.create(this, new UserProfile(userInfo)));
  }

  public void fetchUserInfo(long userId, Action1<UserProfile> callback) {
    ThreadUtils.runCallable(FetchUserInfoTask.create(this, userId), callback);
  }

  public void deleteMusicByUser(long userId, Action1<Void> callback) {
    ThreadUtils.runCallable(DeleteMusicTask.create(this, userId), callback);
  }

  /**
   * Each music item is converted and given the user id through setUpdateTime before one insertAll
   * covers the whole list; an empty input still queues a task with an empty list, and a null input
   * throws here on the calling thread.
   */
  public void saveMusicList(long userId, List<ItemMusicDataEntity> musics) {
    List<UserFeedMusic> musicList = new ArrayList<>();
    for (ItemMusicDataEntity data : musics) {
      UserFeedMusic userFeedMusic = new UserFeedMusic(data);
      userFeedMusic.setUpdateTime(userId);
      musicList.add(userFeedMusic);
    }
    ThreadUtils.runInBackground(SaveMusicListTask.create(this, musicList));
  }

  public void fetchMusicList(long userId, Action1<List<UserFeedMusic>> callback) {
    ThreadUtils.runCallable(FetchMusicListTask.create(this, userId), callback);
  }
  //======================================== 用户信息/基本数据 End ========================================


  public void deleteFeed(String feedId) {
    ThreadUtils.runInBackground(DeleteFeedTask.create(this, feedId));
  }

  /**
   * Converts every item up front and queues the whole list as one task, so the item count of the
   * input equals the number of rows handed on.
   */
  public void saveFeedList(List<ItemFeedDataEntity> feedList) {
    List<UserFeedVideo> entityList = new ArrayList<>();
    for (ItemFeedDataEntity data : feedList) {
      entityList.add(new UserFeedVideo(data));
    }
    ThreadUtils.runInBackground(ListActionRunnable.create(this, entityList));
  }

  /**
   * Converts a single feed item and queues it as one task, without a callback.
   */
  public void saveFeed(ItemFeedDataEntity feed) {
    ThreadUtils.runInBackground(ItemActionRunnable.create(this, new UserFeedVideo(feed)));
  }

  /**
   * The callback is run with whatever ClearFeedsTask returns once the feed rows are deleted.
   */
  public void clearFeeds(Action1<Boolean> callback) {
    ThreadUtils.runCallable(ClearFeedsTask.create(this), callback);
  }

  public void fetchFeedList(long uid, Action1<List<UserFeedVideo>> callback) {
    ThreadUtils.runCallable(FetchFeedListTask.create(this, uid), callback);
  }

  /**
   * 缓存单个视频
   **/
  public void fetchFeed(String feedId, Action1<ItemFeedDataEntity> callback) {
    ThreadUtils.runCallable(FetchFeedTask.create(this, feedId), callback);
  }

  //======================================== 收藏墙缓存 Start ========================================

  public void fetchCollectionList(Action1<List<FeedEntity>> callback) {
    ThreadUtils.runCallable(FetchCollectionListTask.create(this), callback);
  }

  /**
   * The first argument is forwarded as the task's user id and the second as its type code.
   */
  public void updateCollection(long feedId, int followed) {
    ThreadUtils.runInBackground(UpdateCollectionTask.create(this, feedId, followed));
  }

  public void fetchCollection(String feedId, Action1<ItemFeedDataEntity> callback) {
    ThreadUtils.runCallable(FetchCollectionTask.create(this, feedId), callback);
  }

  /**
   * Wraps the feed model in a collection-wall row before queuing, and the task then writes it with
   * the collection DAO's update call.
   */
  public void saveCollection(ItemFeedDataEntity entity) {
    ThreadUtils.runInBackground(SaveCollectionTask.create(this, new FeedEntity(entity)));
  }
  //======================================== 收藏墙缓存 End ========================================


}
