/*
 * Response for level-2 comments whose data holds a comment list plus next, preNext and stopNext
 * longs.
 */
package com.lorrofen.flow.data.model.bibi.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.bibi.common.BibiCommentEntity;

import java.util.List;

import lombok.Data;

/**
 * @desc 二级评论回复
 */
@Data
public class BibiCommentLevel2DataResponse extends CommonResponse {
    private BibiCommentLevel2Data data;

    @Data
    public static class BibiCommentLevel2Data {
        private long next;
        private long preNext;
        private long stopNext;
        private List<BibiCommentEntity> commentList;
    }
}
