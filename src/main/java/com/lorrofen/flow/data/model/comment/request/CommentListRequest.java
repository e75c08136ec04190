/*
 * Asks for one page of a feed's comments for a user; the constructor sets every field, and Lombok
 * generates getters with no setters.
 */
package com.lorrofen.flow.data.model.comment.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import lombok.Getter;

@Getter
public class CommentListRequest extends CommonRequest {
    private String feedId;
    private long userId;
    private int page;

    public CommentListRequest(String feedId, long userId, int page) {
        this.feedId = feedId;
        this.userId = userId;
        this.page = page;
    }
}
