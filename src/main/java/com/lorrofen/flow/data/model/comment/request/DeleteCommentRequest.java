/*
 * Names the comment to delete, its feed and the user; values are fixed at construction and exposed
 * only through getters.
 */
package com.lorrofen.flow.data.model.comment.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class DeleteCommentRequest extends CommonRequest {
    private String commentId;
    private String feedId;
    private long userId;

    public String getCommentId() {
        return commentId;
    }

    public String getFeedId() {
        return feedId;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * commentId comes before feedId here; both are Strings, so swapped arguments compile without
     * any error.
     */
    public DeleteCommentRequest(String commentId, String feedId, long userId) {
        this.commentId = commentId;
        this.feedId = feedId;
        this.userId = userId;
    }
}
