/*
 * Carries the feed id, current user id and page size for a comment-data load; the fields are
 * final, with Lombok-generated getters.
 */
package com.lorrofen.flow.data.model.comment.request;

import lombok.Getter;

@Getter
public class CommentDataRequest {
    private final String feedId;
    private final long currentUserId;
    private final int pageSize;

    public CommentDataRequest(String feedId, long currentUserId, int pageSize) {
        this.feedId = feedId;
        this.currentUserId = currentUserId;
        this.pageSize = pageSize;
    }
}
