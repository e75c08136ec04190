/*
 * Wraps an empty page's feed items and the int selectionTotal inside CommonResponse, with Lombok
 * @Data generating accessors at both levels.
 */
package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import java.util.List;

import lombok.Data;

@Data
public class EmptyPageFeedDataListResponse extends CommonResponse {
    private EmptyPageFeedData data;


    @Data
    public static class EmptyPageFeedData {
        private List<ItemFeedDataEntity> list;
        // 获取精选分界指标
        private int selectionTotal;
    }
}
