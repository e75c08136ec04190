/*
 * Response holding a list of feed items, each pairing a feed entity with its comment data.
 */
package com.lorrofen.flow.data.model.userprofile.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.comment.CommentData;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import java.util.List;

import lombok.Data;

@Data
public class InnerRecommendVideoFeedListResponse extends CommonResponse {
    private List<ItemFeedDetail> data;

    /**
     * Declared non-static, so each ItemFeedDetail needs an enclosing response instance to be
     * created.
     */
    @Data
    public class ItemFeedDetail {
        private ItemFeedDataEntity feed;
        private CommentData commentList;
    }
}
