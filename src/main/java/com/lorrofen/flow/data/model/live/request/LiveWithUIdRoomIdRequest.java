/*
 * Carries a user id and a room id stored by the constructor and read through getters, with no
 * setters.
 */
package com.lorrofen.flow.data.model.live.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

/**
 * 带用户id和房间id的请求参数
 */
public class LiveWithUIdRoomIdRequest extends CommonRequest {
    private long userId;
    private long roomId;


    public long getUserId() {
        return userId;
    }

    public long getRoomId() {
        return roomId;
    }

    /**
     * Both parameters are long and userId comes first, so a swapped call still compiles.
     */
    public LiveWithUIdRoomIdRequest(long userId, long roomId) {
        this.userId = userId;
        this.roomId = roomId;
    }
}
