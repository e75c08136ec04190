/*
 * Sends a user id with an int switch that controls whether the user's feed videos may be saved.
 * The value is stored as passed.
 */
package com.lorrofen.flow.data.model.userprofile.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

/**
 * 禁止保存自己的视频
 */
public class ForbidSaveFeedVideoRequest extends CommonRequest {
    private long userId;
    private int forbidDownload;

    public long getUserId() {
        return userId;
    }

    public int getForbidDownload() {
        return forbidDownload;
    }

    /**
     * forbidDownload is taken unchecked, so the caller decides which int means allowed and which
     * means forbidden.
     */
    public ForbidSaveFeedVideoRequest(long userId, int forbidDownload) {
        this.userId = userId;
        this.forbidDownload = forbidDownload;
    }
}
