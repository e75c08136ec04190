/*
 * Holds the reply for a user's videos: the CommonResponse fields plus a data payload of feed items
 * and a total.
 */
package com.lorrofen.flow.data.model.userprofile.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import java.util.List;

import lombok.Data;

@Data
public class UserFeedAllVideoResponse extends CommonResponse {

    private UserFeedAllVideoData data;

    @Data
    public static class UserFeedAllVideoData {
        /**
         * Unlike the other feed payloads, this one has no next field beside the list.
         */
        private List<ItemFeedDataEntity> feedList;
        private int total;
    }
}
