/*
 * Wraps several SendCommentRequest entries to send as one request; the list is stored as passed,
 * without copying, and has no getter here.
 */
package com.lorrofen.flow.data.model.comment.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import java.util.List;

public class SendMultiCommentRequest extends CommonRequest {
    private List<SendCommentRequest> batchComment;

    public SendMultiCommentRequest(List<SendCommentRequest> batchComment) {
        this.batchComment = batchComment;
    }
}
