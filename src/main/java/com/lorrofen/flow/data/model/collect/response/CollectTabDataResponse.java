/*
 * Models the collect tab response, where data holds a list of CategoryData entries, each pairing a
 * category value with its categoryNumber, plus an overall num.
 */
package com.lorrofen.flow.data.model.collect.response;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.List;

import lombok.Data;

@Data
public class CollectTabDataResponse extends CommonResponse {

    private CollectTabData data;

    @Data
    public static class CollectTabData {
        private List<CategoryData> collectCategoryList;
        private int num;
    }

    @Data
    public static class CategoryData {
        private int category;
        private int categoryNumber;
    }
}
