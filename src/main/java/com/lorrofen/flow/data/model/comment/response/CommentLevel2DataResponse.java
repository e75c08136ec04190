/*
 * Carries a list of level-2 comment entities, nested under data, as a CommonResponse subclass.
 */
package com.lorrofen.flow.data.model.comment.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.ItemLevel2CommentEntity;

import java.util.List;

import lombok.Data;

@Data
public class CommentLevel2DataResponse extends CommonResponse {
    private CommentData data;
    /**
     * Inside this class, the name CommentData means this nested type, not the comment package's
     * CommentData.
     */
    @Data
    public static class CommentData {
        private List<ItemLevel2CommentEntity> list;
    }
}
