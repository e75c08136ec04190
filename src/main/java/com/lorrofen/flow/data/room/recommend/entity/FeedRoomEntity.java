package com.lorrofen.flow.data.room.recommend.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;

import java.util.List;

/**
 * 描述：首页推荐信息流Entity
 */
@Entity(tableName = "rec_channel_feed_table")
public class FeedRoomEntity {

    /**
     * Stays 0 on new entities. The insert maps 0 to NULL so SQLite assigns the id, and reads fill
     * it back through setId.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private int channelId;
    private List<RecChannelFeedResponse.FeedData> feedDataList;

    public FeedRoomEntity() {

    }

    /**
     * Leaves id at 0, so inserting the result always adds a new row instead of replacing one.
     */
    public FeedRoomEntity(int channelId, List<RecChannelFeedResponse.FeedData> feedDataList) {
        this.channelId = channelId;
        this.feedDataList = feedDataList;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public List<RecChannelFeedResponse.FeedData> getFeedDataList() {
        return feedDataList;
    }

    public void setFeedDataList(List<RecChannelFeedResponse.FeedData> feedDataList) {
        this.feedDataList = feedDataList;
    }

}
