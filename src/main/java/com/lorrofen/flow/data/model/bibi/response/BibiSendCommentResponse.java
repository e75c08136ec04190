/*
 * Nests a single BibiCommentEntity inside a data object, added to the fields inherited from
 * CommonResponse.
 */
package com.lorrofen.flow.data.model.bibi.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.bibi.common.BibiCommentEntity;

import lombok.Data;

@Data
public class BibiSendCommentResponse extends CommonResponse{
    private BibiSendCommentData data;

    @Data
    public static class BibiSendCommentData {
        private BibiCommentEntity comment;
    }
}
