/*
 * Carries a list of CommentInfo entries, each pairing a commentId with a uuid, nested under data.
 */
package com.lorrofen.flow.data.model.comment.response;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.List;

import lombok.Data;

@Data
public class MultiCommentDataResponse extends CommonResponse {
    private ResultData data;

    @Data
    public static class ResultData {
        List<CommentInfo> commentInfoList;
    }

    @Data
    public static class CommentInfo {
        private String commentId;
        private String uuid;
    }
}
