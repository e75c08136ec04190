/*
 * Request to change a feed's visibility, storing the feed ID and an int state chosen from the two
 * constants below.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

/**
 * Description : 重新设置Feed状态
 */
@SuppressWarnings("CanBeFinal")
public class FeedSetPrivateRequest extends CommonRequest {

    /**
     * Feed 公开状态
     */
    private static final int KEY_FEED_STATE_PUBLIC = 0;
    /**
     * Feed 私有状态
     */
    private static final int KEY_FEED_STATE_PRIVATE = 1;

    /**
     * 修改私有状态Feed ID
     */
    private String feedId;
    /**
     * Feed 公开状态
     */
    private int privateShow;

    public String getFeedId() {
        return feedId;
    }

    public int getPrivateShow() {
        return privateShow;
    }

    /**
     * The boolean is translated into one of the two state constants rather than stored directly,
     * so getPrivateShow only ever returns 0 or 1.
     */
    public FeedSetPrivateRequest(String feedId, boolean privateShow) {
        this.feedId = feedId;
        this.privateShow = privateShow ? KEY_FEED_STATE_PUBLIC : KEY_FEED_STATE_PRIVATE;
    }
}
