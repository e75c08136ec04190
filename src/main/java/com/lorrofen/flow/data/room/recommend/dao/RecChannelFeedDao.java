package com.lorrofen.flow.data.room.recommend.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.lorrofen.flow.data.room.recommend.entity.FeedRoomEntity;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

/**
 * 描述：本地缓存首页信息流
 */
@Dao
public interface RecChannelFeedDao {

    @Query("SELECT * FROM rec_channel_feed_table")
    List<FeedRoomEntity> getAll();

    @Query("SELECT * FROM rec_channel_feed_table WHERE channelId = :channelId")
    List<FeedRoomEntity> getByChannel(final int channelId);

    /**
     * With REPLACE, a row whose id already exists is overwritten instead of failing the insert.
     */
    @Insert(onConflict = REPLACE)
    void insert(FeedRoomEntity entity);

    @Insert(onConflict = REPLACE)
    void insertAll(List<FeedRoomEntity> entities);

    /**
     * Removes every cached row of the channel; other channels are untouched.
     */
    @Query("DELETE FROM rec_channel_feed_table WHERE channelId = :channelId")
    void deleteByChannel(final int channelId);

    @Query("DELETE FROM rec_channel_feed_table")
    void deleteAll();

    /**
     * Returns the channel's row with the largest id, or null when the channel has no row.
     */
    @Query("SELECT * FROM rec_channel_feed_table WHERE channelId = :channelId order by id DESC limit 1")
    FeedRoomEntity getLatestByChannel(final int channelId);

}
