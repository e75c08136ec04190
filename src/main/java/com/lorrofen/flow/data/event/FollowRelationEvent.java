/*
 * Pairs a follow flag with a target user id held as a long; both are set only by the constructor
 * and read through getters.
 */
package com.lorrofen.flow.data.event;

/**
 * <p>
 *     更新正在播放的列表用户关注状态
 * </p>
 */

public class FollowRelationEvent {

    private boolean follow;


    private long targetUserId;


    public boolean isFollow() {
        return follow;
    }

    public long getTargetUserId() {
        return targetUserId;
    }

    public FollowRelationEvent(boolean follow,long targetUserId){
        this.follow=follow;
        this.targetUserId=targetUserId;
    }
}
