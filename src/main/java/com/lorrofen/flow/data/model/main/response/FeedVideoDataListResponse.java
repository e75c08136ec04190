/*
 * Models a feed response as nested Lombok data classes, where data holds feeds, and feeds carries
 * the item list with its page and count fields.
 */
package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import java.util.List;

import lombok.Data;

@Data
public class FeedVideoDataListResponse extends CommonResponse {

    private FeedDataList data;

    @Data
    public static class FeedDataList {
        private FeedVideoDataList feeds;
    }

    @Data
    public static class FeedVideoDataList {
        private List<ItemFeedDataEntity> list;
        /**
         * Values are kept exactly as parsed, with no check against the list size.
         */
        private int selectionTotal;
        private int page;
        private int total;
    }

}
