/*
 * Bundles a feed id with a user id for a feed-deletion call. Both are set once by the constructor
 * and can be read back through getters.
 */
package com.lorrofen.flow.data.model.userprofile.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

/**
 * 删除动态接口请求参数
 */
public class DeleteMySelfFeedRequest extends CommonRequest {
    /**
     * These fields are public, so they can also be read or assigned directly, not just through the
     * getters.
     */
    public String feedId;
    public long userId;

    public String getFeedId() {
        return feedId;
    }

    public long getUserId() {
        return userId;
    }

    public DeleteMySelfFeedRequest(String feedId, long userId) {
        this.feedId = feedId;
        this.userId = userId;
    }
}
