/*
 * Request carrying an act type and two user ids, all set by the constructor and only read back
 * through getters. Constructor order is actType, toUserId, then userId, so swapping the two longs
 * compiles without complaint.
 */
package com.lorrofen.flow.data.model.statistics;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class LookFriendStatisticRequest extends CommonRequest {
    private int actType;
    private long toUserId;
    private long userId;

    public int getActType() {
        return actType;
    }

    public long getToUserId() {
        return toUserId;
    }

    public long getUserId() {
        return userId;
    }

    public LookFriendStatisticRequest(int actType, long toUserId, long userId) {
        this.actType = actType;
        this.toUserId = toUserId;
        this.userId = userId;
    }
}
