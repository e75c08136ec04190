/*
 * Carries the id of the user to remove; the final field cannot change after construction.
 */
package com.lorrofen.flow.data.event;

/**
 * Desction:从推荐更多用户列表中移除对应的项
 */
public class RemoveRecommendUserEvent {
    private final long targetUserId;

    public long getTargetUserId() {
        return targetUserId;
    }

    public RemoveRecommendUserEvent(long targetUserId) {
        this.targetUserId = targetUserId;
    }
}
