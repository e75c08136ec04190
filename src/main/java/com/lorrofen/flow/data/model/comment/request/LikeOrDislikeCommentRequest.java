/*
 * Carries only the target comment's id, fixed at construction, with a getter and no setter.
 */
package com.lorrofen.flow.data.model.comment.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class LikeOrDislikeCommentRequest extends CommonRequest {

    private String commentId;

    public String getCommentId() {
        return commentId;
    }

    public LikeOrDislikeCommentRequest(String commentId) {
        this.commentId = commentId;
    }
}
