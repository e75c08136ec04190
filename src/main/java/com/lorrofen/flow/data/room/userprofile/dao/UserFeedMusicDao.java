/*
 * Room DAO contract for user_feed_music_table, keyed by userId: a replacing bulk insert, a delete
 * of all rows for one userId, and a query returning them as a list, empty when none match.
 */
package com.lorrofen.flow.data.room.userprofile.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.lorrofen.flow.data.room.userprofile.cache.UserFeedMusic;

import java.util.List;

@Dao
public interface UserFeedMusicDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(List<UserFeedMusic> userFeedVideoList);

  @Query("DELETE FROM user_feed_music_table WHERE userId = :userId")
  void deleteByUserId(long userId);

  @Query("SELECT * FROM user_feed_music_table WHERE userId = :userId")
  List<UserFeedMusic> queryByUserId(long userId);

}
