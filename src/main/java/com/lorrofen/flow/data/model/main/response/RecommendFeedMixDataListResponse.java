/*
 * Response model for a mixed feed page: data carries a regular item list and a separate vodList,
 * plus the selection total and an empty-result flag.
 */
package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import java.util.List;

import lombok.Data;

@Data
public class RecommendFeedMixDataListResponse extends CommonResponse {
    private RecommendFeedData data;

    @Data
    public  class RecommendFeedData {
        private List<ItemFeedDataEntity> list;
        private List<ItemFeedDataEntity> vodList;
        private int selectionTotal;// 用户精选列表总数
        /**
         * Any value other than 1, including the default 0, is read as data being present.
         */
        private int noneData;

        /**
         * noneData 为 1 时返回 true
         */
        public boolean isNoneData() {
            return this.noneData == 1;
        }
    }
}
