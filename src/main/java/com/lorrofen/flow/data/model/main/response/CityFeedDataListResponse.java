/*
 * Server reply holding feed items, online recommended users, a total and a flag for showing
 * creation times. Lombok generates accessors and equality, and equality ignores CommonResponse
 * fields.
 */
package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class CityFeedDataListResponse extends CommonResponse {
    private RecommendFeedData data;

    @Override
    public boolean canEqual(Object o) {
        return o instanceof CityFeedDataListResponse;
    }

    @Data
    public class RecommendFeedData {
        private List<ItemFeedDataEntity> feedList;
        private List<OnLineListBean> onlineRecoUserList;
        private int total;
        private boolean showCreateTime;

        public boolean canEqual(Object o) {
            return o instanceof RecommendFeedData;
        }
    }
}
