/*
 * Response model for a recommended feed page: data carries the feed items and the selection total,
 * and Lombok @Data generates the accessors.
 */
package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import java.util.List;

import lombok.Data;

@Data
public class RecommendFeedDataListResponse extends CommonResponse {
    private RecommendFeedData data;

    @Data
    public  class RecommendFeedData {
        private List<ItemFeedDataEntity> list;
        private int selectionTotal;// 用户精选列表总数
    }
}
