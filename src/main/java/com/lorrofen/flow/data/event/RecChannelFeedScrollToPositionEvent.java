/*
 * Carries one of two payloads, and the constructor used decides which: a feed id to scroll to
 * within a channel, or a channel's feed data to load. Type records which form was built. channelId
 * is set in both forms, so receivers can route the event by channel before they branch on type.
 */
package com.lorrofen.flow.data.event;

import com.lorrofen.flow.data.model.main.response.RecChannelFeedResponse;

/**
 * <p>
 *     频道Feed列表数据发生变化或滚动到指定位置
 * </p>
 */

public class RecChannelFeedScrollToPositionEvent {
    private long recoTimestamp;/*推荐feed流唯一标识*/
    private String feedId;
    private Type type;
    private RecChannelFeedResponse.RecChannelFeedData channelFeedData;
    private final int channelId;

    public long getRecoTimestamp() {
        return recoTimestamp;
    }

    public String getFeedId() {
        return feedId;
    }

    public Type getType() {
        return type;
    }

    public RecChannelFeedResponse.RecChannelFeedData getChannelFeedData() {
        return channelFeedData;
    }

    public int getChannelId() {
        return channelId;
    }

    public enum Type{
        SCROLL_POSITION, LOAD_DATA
    }


    /**
     * The LOAD_DATA form reads channelId from the data itself, so channelFeedData must not be
     * null; feedId stays null.
     */
    public RecChannelFeedScrollToPositionEvent(long recoTimestamp, RecChannelFeedResponse.RecChannelFeedData channelFeedData){
        this.recoTimestamp=recoTimestamp;
        this.channelFeedData=channelFeedData;
        this.type=Type.LOAD_DATA;
        this.channelId=channelFeedData.getReqChannelId();
    }

    public RecChannelFeedScrollToPositionEvent(String feedId,int channelId){
        this.feedId=feedId;
        this.type=Type.SCROLL_POSITION;
        this.channelId=channelId;
    }
}
