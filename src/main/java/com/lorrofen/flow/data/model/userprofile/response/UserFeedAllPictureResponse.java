/*
 * Holds the reply for a user's pictures: the CommonResponse fields plus a data payload with
 * photoList, next and total, accessed through Lombok @Data.
 */
package com.lorrofen.flow.data.model.userprofile.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import java.util.List;

import lombok.Data;

@Data
public class UserFeedAllPictureResponse extends CommonResponse {

    private UserFeedAllPictureData data;

    @Data
    public static class UserFeedAllPictureData {
        /**
         * Picture items use ItemFeedDataEntity, the same element type as the collection and video
         * feeds.
         */
        private List<ItemFeedDataEntity> photoList;
        private int next;
        private int total;
    }
}
