/*
 * Carries one final int follow-relation value, set by the constructor; this class defines no
 * allowed values or range for it.
 */
package com.lorrofen.flow.data.event;

/**
 * <p>
 *     Feed流双击点赞之后提示是否关注提示信息
 * </p>
 */

public class LikeTipEvent {

    private final int followRelation;

    public int getFollowRelation() {
        return followRelation;
    }

    public LikeTipEvent(int followRelation) {
        this.followRelation = followRelation;
    }
}
