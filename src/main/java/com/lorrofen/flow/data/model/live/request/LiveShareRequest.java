/*
 * Stores a user id and an owner id in final fields set by the constructor; no getters are declared
 * for them.
 */
package com.lorrofen.flow.data.model.live.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

/**
 * 分享直播请求参数
 */
public class LiveShareRequest extends CommonRequest {
    private final long userId;
    private final long starId;

    /**
     * Order here is userId then starId, the reverse of LiveReportRequest.
     */
    public LiveShareRequest(long userId, long starId) {
        this.userId = userId;
        this.starId = starId;
    }

}
