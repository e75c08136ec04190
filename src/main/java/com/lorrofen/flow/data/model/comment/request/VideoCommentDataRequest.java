/*
 * Asks for a feed's comment data for a user with a page size, also naming one comment id.
 */
package com.lorrofen.flow.data.model.comment.request;

import lombok.Getter;

@Getter
public class VideoCommentDataRequest {
    private final String feedId;
    private final long currentUserId;
    private final int pageSize;
    private final String commentId;

    /**
     * commentId comes first here, before feedId, unlike the field order; both are Strings, so
     * swapped arguments compile.
     */
    public VideoCommentDataRequest(String commentId, String feedId, long currentUserId, int pageSize) {
        this.feedId = feedId;
        this.currentUserId = currentUserId;
        this.pageSize = pageSize;
        this.commentId = commentId;
    }
}
