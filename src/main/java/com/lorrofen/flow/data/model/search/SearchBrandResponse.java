/*
 * Search response whose nested data holds a list of ItemBrandInfoData and the query string;
 * Lombok's @Data generates accessors, equals, hashCode and toString for both classes.
 */
package com.lorrofen.flow.data.model.search;

import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.tool.ItemBrandInfoData;

import java.util.List;

import lombok.Data;

@Data
public class SearchBrandResponse extends CommonResponse {

    private SearchBrandResponse.SearchBrandData data;

    @Data
    public static class SearchBrandData {

        private List<ItemBrandInfoData> brandInfoList;
        private String query;

    }
}
