/*
 * Request carrying only a user id, which the constructor sets and nothing changes afterward.
 */
package com.lorrofen.flow.data.model.common;

/**
 * 单纯包含一个userID的请求
 */
public class CommonWithUserIdRequest extends CommonRequest {
    private long userId;

    public long getUserId() {
        return userId;
    }

    public CommonWithUserIdRequest(long userId) {
        this.userId = userId;
    }
}
