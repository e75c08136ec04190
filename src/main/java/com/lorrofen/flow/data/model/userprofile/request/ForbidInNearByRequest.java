/*
 * Sends a user id with an int switch for the nearby-lookup privacy setting. The int is stored
 * exactly as passed.
 */
package com.lorrofen.flow.data.model.userprofile.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

/**
 * 禁止让他人通过「附近」查找
 */
public class ForbidInNearByRequest extends CommonRequest {
    private long userId;
    private int forbidInNearby;

    public long getUserId() {
        return userId;
    }

    public int getForbidInNearby() {
        return forbidInNearby;
    }

    /**
     * forbidInNearby is not range-checked here, so the caller must supply a value the receiving
     * side understands.
     */
    public ForbidInNearByRequest(long userId, int forbidInNearby) {
        this.userId = userId;
        this.forbidInNearby = forbidInNearby;
    }
}
