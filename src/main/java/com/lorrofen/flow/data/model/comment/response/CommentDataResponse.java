/*
 * Carries one CommentData payload as a CommonResponse subclass; Lombok's @Data generates its
 * accessors.
 */
package com.lorrofen.flow.data.model.comment.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.comment.CommentData;

import lombok.Data;

@Data
public class CommentDataResponse extends CommonResponse {
    private CommentData data;
}
