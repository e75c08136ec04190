/*
 * Request naming the feed item to like. The constructor fixes the user, feed and expose ids, which
 * are read-only afterwards. Photo id, channel id and from start at null or zero and can be set
 * later.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class LikeFeedRequest extends CommonRequest {

    private long userId;
    private String feedId;
    private String exposeId;
    /**
     * The constructor does not set this; it stays null unless setPhotoId is called.
     */
    private String photoId;
    private int channelId;
    private int from;

    public long getUserId() {
        return userId;
    }

    public String getFeedId() {
        return feedId;
    }

    public String getExposeId() {
        return exposeId;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }
    /**
     * Only the three identifying ids are taken here, so the settable fields must be filled before
     * the request is sent.
     */
    public LikeFeedRequest(long userId, String feedId, String exposeId) {
        this.userId = userId;
        this.feedId = feedId;
        this.exposeId = exposeId;
    }
}
