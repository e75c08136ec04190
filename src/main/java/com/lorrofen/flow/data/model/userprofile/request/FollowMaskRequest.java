/*
 * Holds a directed pair of user ids for a follow-related call.
 */
package com.lorrofen.flow.data.model.userprofile.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

/**
 * 关注相关
 */

public class FollowMaskRequest extends CommonRequest {
    private long fromUserId;
    private long toUserId;

    public long getFromUserId() {
        return fromUserId;
    }

    public long getToUserId() {
        return toUserId;
    }

    /**
     * Both ids are longs, so swapped arguments compile silently; pass the source user first, then
     * the target user.
     */
    public FollowMaskRequest(long fromUserId, long toUserId) {
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
    }
}
