/*
 * Holds the acting user id and the target user id for a blacklist call. There are no setters, so
 * the pair stays as constructed.
 */
package com.lorrofen.flow.data.model.userprofile.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

/**
 * 黑名单请求
 */

public class BlackListRequest extends CommonRequest {
    private long fromUserID;
    private long targetUserID;

    public long getFromUserID() {
        return fromUserID;
    }

    public long getTargetUserID() {
        return targetUserID;
    }

    /**
     * Both arguments are plain longs, so swapped ids still compile; callers must pass the acting
     * user first.
     */
    public BlackListRequest(long fromUserID, long targetUserID) {
        this.fromUserID = fromUserID;
        this.targetUserID = targetUserID;
    }
}
