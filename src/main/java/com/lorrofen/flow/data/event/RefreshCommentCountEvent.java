/*
 * Carries a comment count change together with the feed and the comment it concerns. The
 * one-argument constructor sets only isAdd, which leaves feedId and commentId null and isNeedOp at
 * its default of true. All fields are public and mutable.
 */
package com.lorrofen.flow.data.event;

/**
 * <p>
 *     刷新用户评论数量
 * </p>
 */

public class RefreshCommentCountEvent {

    //true--为评论加1  false--为评论减1
    public boolean isAdd;

    public String feedId;

    //是否需要对commentmodel进行操作
    public boolean isNeedOp=true;

    public String commentId;


    public RefreshCommentCountEvent(boolean isAdd) {
        this.isAdd = isAdd;
    }

    public RefreshCommentCountEvent(boolean isAdd, String feedId, boolean isNeedOp, String commentId) {
        this.isAdd = isAdd;
        this.feedId = feedId;
        this.isNeedOp = isNeedOp;
        this.commentId = commentId;
    }
}
