/*
 * Location search response whose nested data holds a list of ItemAddressInfoData and the page
 * number, with Lombok's @Data generating accessors, equals, hashCode and toString.
 */
package com.lorrofen.flow.data.model.search;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.tool.ItemAddressInfoData;

import java.util.List;

import lombok.Data;

/**
 * Desc:搜索位置Response
 */
@Data
public class SearchLocationResponse extends CommonResponse {
    private SearchLocationData data;

    @Data
    public static class SearchLocationData {

        private List<ItemAddressInfoData> feedPlaceInfos;
        private int page;
    }
}
