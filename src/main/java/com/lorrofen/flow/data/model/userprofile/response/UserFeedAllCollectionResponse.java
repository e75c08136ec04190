/*
 * Holds the reply for a user's collection feed: the CommonResponse fields plus a data payload of
 * feed items with next and total.
 */
package com.lorrofen.flow.data.model.userprofile.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import java.util.List;

import lombok.Data;

@Data
public class UserFeedAllCollectionResponse extends CommonResponse {

    private UserFeedAllCollectionData data;

    @Data
    public static class UserFeedAllCollectionData {

        private List<ItemFeedDataEntity> feedList;
        /**
         * Declared as a long here, while the sibling music and picture responses declare next as
         * an int.
         */
        private long next;
        private int total;
    }
}
