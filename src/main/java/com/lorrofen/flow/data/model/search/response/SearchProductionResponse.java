/*
 * Response shape for a search over works. It uses public fields and no generated accessors, so
 * code reads data.total and data.feeds directly.
 */
package com.lorrofen.flow.data.model.search.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import java.util.List;

/**
 * <p>
 * Description	: 搜索作品Response
 * </p>
 */
public class SearchProductionResponse extends CommonResponse {

    public SearchProductionData data;

    public static class SearchProductionData {

        /**
         * 总条数
         */
        public int total;

        /**
         * 作品列表
         */
        public List<ItemFeedDataEntity> feeds;
    }

}
