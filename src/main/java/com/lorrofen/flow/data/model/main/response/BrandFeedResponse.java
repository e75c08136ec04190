/*
 * Server reply for a paged brand feed holding the page number, total and feed items, all exposed
 * through Lombok getters.
 */
package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import java.util.List;

import lombok.Data;
import lombok.Getter;

@Getter
public class BrandFeedResponse extends CommonResponse {
    private BrandFeedData data;

    @Data
    public class BrandFeedData {
        private int pageNo;
        private long total;
        private List<ItemFeedDataEntity> feedList;

        public boolean canEqual(Object o) {
            return o instanceof BrandFeedData;
        }
    }
}
