/*
 * Room DAO for feed_table, obtained from CityFeedDatabase.getFeedDao. Writes take whole entities
 * keyed by feedId; reads and deletes select rows by feedId, by userId or all at once.
 */
package com.lorrofen.flow.data.room.feed.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.lorrofen.flow.data.room.feed.entity.FeedEntity;

import java.util.List;

@Dao
public interface FeedDao {

    /**
     * REPLACE removes any row with the same feedId and then inserts this one, so inserting a feed
     * again refreshes every column.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FeedEntity feedEntity);

    /**
     * Applies the same strategy to each element. If the list holds one feedId twice, the later
     * entity is the one stored.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<FeedEntity> feedEntity);

    /**
     * Finds the row by feedId. If no row matches, nothing changes; a constraint conflict throws
     * under FAIL.
     */
    @Update(onConflict = OnConflictStrategy.FAIL)
    void update(FeedEntity entity);

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM feed_table WHERE feedId = :feedId")
    FeedEntity getByFeedId(String feedId);

    @Query("SELECT * FROM feed_table")
    List<FeedEntity> getAll();

    @Query("SELECT * FROM feed_table WHERE userId = :userId")
    List<FeedEntity> getByUserId(long userId);

    @Query("DELETE FROM feed_table WHERE userId = :userId")
    void deleteByUserId(long userId);

    @Query("DELETE FROM feed_table WHERE feedId = :feedId")
    void deleteByFeedId(String feedId);

    @Query("DELETE FROM feed_table")
    void deleteAll();

    /**
     * Rewrites followRelation on every row of that user in one statement and leaves the other
     * columns alone. FeedEntity objects already loaded keep their old value.
     */
    @Query("UPDATE feed_table SET followRelation = :updateRelation WHERE userId = :targetUserId")
    void updateFollowRelation(long targetUserId, int updateRelation);

}
