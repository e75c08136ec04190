/*
 * Carries only a user id, stored once by the constructor and read through its getter.
 */
package com.lorrofen.flow.data.model.live.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

/**
 * 只带用户id的请求参数
 */
public class LiveWithUserIdRequest extends CommonRequest {
    private long userId;


    public long getUserId() {
        return userId;
    }

    public LiveWithUserIdRequest(long userId) {
        this.userId = userId;
    }
}
