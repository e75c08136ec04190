/*
 * Response model whose payload wraps one page of feed items: the item list, a page value and a
 * total count, all exposed through Lombok-generated accessors and equality methods.
 */
package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import java.util.List;

import lombok.Data;

@Data
public class VideoAfterLookResponse extends CommonResponse {

    private VideoAfterLookData data;


    @Data
    public static class VideoAfterLookData {
        private VideoAfterLookFeed feeds;
    }


    @Data
    public static class VideoAfterLookFeed {
        private List<ItemFeedDataEntity> list;
        private long page;
        private int total;
    }

}
