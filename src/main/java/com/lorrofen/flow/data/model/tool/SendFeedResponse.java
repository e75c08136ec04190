/*
 * Models a response whose payload nests a feed-info object that holds one string id, reached as
 * data.feedInfo.id.
 */
package com.lorrofen.flow.data.model.tool;

import com.lorrofen.flow.data.model.CommonResponse;

import lombok.Data;

@Data
public class SendFeedResponse extends CommonResponse {

    private ItemFeedInfoData data;

    @Data
    public static class ItemFeedInfoData {

        private SendFeedDataInfo feedInfo;
    }

    @Data
    public static class SendFeedDataInfo {
        private String id;
    }
}
