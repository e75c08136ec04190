/*
 * Immutable request naming a feed, one comment in it and the user; Lombok generates getters for
 * the three final fields.
 */
package com.lorrofen.flow.data.model.comment.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import java.beans.ConstructorProperties;

import lombok.Getter;

/**
 * 请求评论页，并指定feed id、commentId的数据请求
 */
@Getter
public class CommentWithPageSizeRequest extends CommonRequest {
    private final String feedId;
    private final String commentId;
    private final long userId;

    /**
     * Records the parameter names in order so code that reads java.beans metadata can match
     * constructor arguments to properties.
     */
    @ConstructorProperties({"feedId", "commentId", "userId"})
    public CommentWithPageSizeRequest(String feedId, String commentId, long userId) {
        this.feedId = feedId;
        this.commentId = commentId;
        this.userId = userId;
    }
}
