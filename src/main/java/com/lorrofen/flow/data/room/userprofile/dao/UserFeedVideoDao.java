/*
 * Room DAO contract for user_feed_video_table: replacing bulk insert, deletes of all rows or one
 * feedId, lookups by feedId or userId, and a primary-key update.
 */
package com.lorrofen.flow.data.room.userprofile.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.lorrofen.flow.data.room.userprofile.cache.UserFeedVideo;

import java.util.List;

@Dao
public interface UserFeedVideoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<UserFeedVideo> userFeedVideoList);

    @Query("DELETE FROM user_feed_video_table")
    void deleteAll();

    @Query("SELECT * FROM user_feed_video_table WHERE feedId = :feedId")
    UserFeedVideo queryByFeedId(String feedId);

    @Query("SELECT * FROM user_feed_video_table WHERE userId = :userId")
    List<UserFeedVideo> queryByUserId(long userId);

    @Query("DELETE FROM user_feed_video_table WHERE feedId = :feedId")
    void deleteByFeedId(String feedId);

    /**
     * FAIL makes the update run as UPDATE OR FAIL, so a constraint violation raises an error
     * instead of being ignored or replacing a row.
     */
    @Update(onConflict = OnConflictStrategy.FAIL)
    void update(UserFeedVideo userFeedVideo);

}
