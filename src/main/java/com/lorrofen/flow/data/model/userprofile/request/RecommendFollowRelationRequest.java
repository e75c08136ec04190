/*
 * Records a follow between two users together with the screen it came from. The origin is given as
 * an int source code.
 */
package com.lorrofen.flow.data.model.userprofile.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class RecommendFollowRelationRequest extends CommonRequest {
    /**
     * 来源是1：推荐列表页
     */
    public static final int RECOMMEND_FOLLOW_RELATION_TYPE = 1;
    /**
     * 来源是2：通讯录列表页
     */
    public static final int CONTACT_FOLLOW_RELATION_TYPE = 2;

    /**
     * 来源是3：发现页
     */
    public static final int LOOK_FRIEND_FOLLOW_RELATION_TYPE  = 3;

    /**
     * This is meant to be one of the three constants above, but the constructor accepts any int.
     */
    private int src;

    private long fromUser;

    private long toUser;

    public int getSrc() {
        return src;
    }

    public long getFromUser() {
        return fromUser;
    }

    public long getToUser() {
        return toUser;
    }

    /**
     * Argument order is source first, then the user pair. Passing a user id where src goes
     * compiles only if it fits in an int.
     */
    public RecommendFollowRelationRequest(int src, long fromUser, long toUser) {
        this.src = src;
        this.fromUser = fromUser;
        this.toUser = toUser;
    }
}
