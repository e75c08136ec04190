/*
 * Request pairing a remote id with a user id. The constructor sets both once, and no getters are
 * declared.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class RecommendFollowNotLikeUserRequest extends CommonRequest {
    private long remoteId;
    private long userId;

    public RecommendFollowNotLikeUserRequest(long remoteId, long userId) {
        this.remoteId = remoteId;
        this.userId = userId;
    }
}
