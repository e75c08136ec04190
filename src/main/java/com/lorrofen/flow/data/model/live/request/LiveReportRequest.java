/*
 * Carries the reported id and the reporting user's id, stored by the constructor and read through
 * getters only.
 */
package com.lorrofen.flow.data.model.live.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

/**
 * 直播间举报请求参数
 */
public class LiveReportRequest extends CommonRequest {
    /**
     * 被举报人ID
     */
    private long starId;
    /**
     * 用户ID
     */
    private long userId;


    public long getStarId() {
        return starId;
    }

    public long getUserId() {
        return userId;
    }


    /**
     * starId comes first here, the reverse of LiveShareRequest, whose constructor takes userId
     * first.
     */
    public LiveReportRequest(long starId, long userId) {
        this.starId = starId;
        this.userId = userId;
    }
}
