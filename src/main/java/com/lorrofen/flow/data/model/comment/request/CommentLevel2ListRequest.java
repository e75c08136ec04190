/*
 * Lombok's builder assembles it; the Integer time limit may stay null when not set.
 */
package com.lorrofen.flow.data.model.comment.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import lombok.Builder;

/**
 * 请求二级回复数据的request
 */
@Builder
public class CommentLevel2ListRequest extends CommonRequest {
    private String commentId;

    private Integer limitCommentTime;

}
