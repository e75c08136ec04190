/*
 * Holds the owner, user and room ids for the like or share-back call, stored once by the
 * constructor and exposed only by getters.
 */
package com.lorrofen.flow.data.model.live.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

/**
 * 直播间点赞或者分享返回人数的请求参数
 */

public class LiveLikeOrShareBackRequest extends CommonRequest {
    /**
     * 房主id
     */
    private long starId;

    /**
     * 用户id
     */
    private long userId;

    /**
     * 房间id
     */
    private long roomId;

    public long getStarId() {
        return starId;
    }

    public long getUserId() {
        return userId;
    }

    public long getRoomId() {
        return roomId;
    }

    /**
     * Same order as JoinRoomRequest: starId, userId, roomId, all long, so a swap is not flagged at
     * compile time.
     */
    public LiveLikeOrShareBackRequest(long starId, long userId, long roomId) {
        this.starId = starId;
        this.userId = userId;
        this.roomId = roomId;
    }
}
