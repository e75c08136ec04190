/*
 * Response whose payload pairs one feed entity with its comment data in a single object.
 */
package com.lorrofen.flow.data.model.userprofile.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.comment.CommentData;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import lombok.Data;

@Data
public class ItemFeedDetailResponse extends CommonResponse {

    private ItemFeedDetail data;

    /**
     * Non-static inner class, so building one requires an enclosing ItemFeedDetailResponse
     * instance.
     */
    @Data
    public class ItemFeedDetail {
        private ItemFeedDataEntity feed;
        private CommentData commentList;
    }
}
