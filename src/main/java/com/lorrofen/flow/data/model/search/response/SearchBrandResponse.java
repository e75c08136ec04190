/*
 * Response shape for a brand search. Lombok @Data generates the accessors, so callers reach the
 * brand list through getData().getBrandInfoList() and the echoed query beside it.
 */
package com.lorrofen.flow.data.model.search.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.tool.ItemBrandInfoData;

import java.util.List;

import lombok.Data;

/**
 * <p>
 * Description	: 搜索品牌的response
 * </p>
 */
@Data
public class SearchBrandResponse extends CommonResponse {

    /**
     * 品牌内容
     */
    private SearchBrandData data;

    @Data
    public static class SearchBrandData {

        /**
         * 品牌列表
         */
        private List<ItemBrandInfoData> brandInfoList;

        /**
         * 关键字
         */
        private String query;

    }

}
