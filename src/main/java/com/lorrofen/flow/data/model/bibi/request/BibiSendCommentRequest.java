/*
 * Comment-send request with feed id, text, and parent and reply comment ids, set by the
 * constructor.
 */
package com.lorrofen.flow.data.model.bibi.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import lombok.Getter;

/**
 * @desc 发送评论 request
 */
@Getter
public class BibiSendCommentRequest extends CommonRequest {
    private String feedId;
    private String content;
    private String parentCommentId;
    private String replyCommentId;

    /**
     * All four parameters are Strings, so swapping two still compiles; keep the order.
     */
    public BibiSendCommentRequest(String feedId, String content, String parentCommentId, String replyCommentId) {
        this.feedId = feedId;
        this.content = content;
        this.parentCommentId = parentCommentId;
        this.replyCommentId = replyCommentId;
    }
}
