/*
 * Response shape for a location search. It wraps a list of address entries and a page number in a
 * nested holder that callers reach through getData().
 */
package com.lorrofen.flow.data.model.search.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.tool.ItemAddressInfoData;

import java.util.List;

import lombok.Data;

/**
 * <p>
 * Description	: 搜索位置的response
 * </p>
 */
@Data
public class SearchLocationResponse extends CommonResponse {

    /**
     * 搜索位置返回信息
     */
    private SearchLocationData data;

    /**
     * page is a primitive int, so a holder whose page was never set reads 0 rather than null.
     */
    @Data
    public static class SearchLocationData{
        /**
         * 地点列表结果
         */
        private List<ItemAddressInfoData> feedPlaceInfos;

        /**
         * 页数
         */
        private int page;
    }
}
