/*
 * Carries the new special-follow state for one target user; both values are fixed by the
 * constructor, since no setters exist.
 */
package com.lorrofen.flow.data.event;

/**
 * Desction:用于更新聊天页面的特别关注标记
 */
public class SpecialFollowEvent {
    private boolean isSpecialFollow;
    private long targetUserId;

    public boolean isSpecialFollow() {
        return isSpecialFollow;
    }

    public long getTargetUserId() {
        return targetUserId;
    }

    public SpecialFollowEvent(boolean isSpecialFollow, long targetUserId) {
        this.isSpecialFollow = isSpecialFollow;
        this.targetUserId = targetUserId;
    }
}
