/*
 * Paged video feed request for one channel. The constructor fixes page, user and channel, while
 * videoId is the only field with a setter.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class VideoFeedRequest extends CommonRequest {
    /**
     * 要请求的第几页的数据
     */
    private int page;
    /**
     * 视频频道
     */
    private int channelId;
    /**
     * 视频id
     */
    private String videoId;

    /**
     * userId
     */
    private long userId;

    public int getPage() {
        return page;
    }

    public long getUserId() {
        return userId;
    }

    public int getChannelId() {
        return channelId;
    }

    /**
     * Optional step after construction; until it is called, getVideoId returns null.
     */
    public void setVideoId(String videoId){
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }

    /**
     * The arguments come in the order page, userId, channelId, which differs from the order the
     * fields are declared in.
     */
    public VideoFeedRequest(int page, long userId, int channelId) {
        this.page = page;
        this.userId = userId;
        this.channelId = channelId;
    }
}
