/*
 * Holds a response as nested Lombok beans: the top object wraps a status-and-message layer whose
 * data lists categories, each listing items; @Data adds accessors, equals, hashCode and toString.
 */
package com.lorrofen.flow.data.model.filter;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class FilterDataResponse {
    private FilterListModel filter;
    private long timestamp;
    private String logid;
    private boolean servlgin;


    @NoArgsConstructor
    @Data
    public static class FilterListModel {
        private String status;
        private String msg;
        private FilterDataModel data;
    }

    @NoArgsConstructor
    @Data
    public static class FilterDataModel {
        private String sign;
        private List<FilterTypeModel> filter;
    }

    @NoArgsConstructor
    @Data
    public static class FilterTypeModel {
        private String catName;
        /**
         * The category id is an int here, while each item keeps its cat_id as a String.
         */
        private int catId;
        private List<FilterItemModel> list;
    }

    @NoArgsConstructor
    @Data
    public static class FilterItemModel implements Serializable {
        private String id;
        private String name;
        private String file;
        private String bgurl;
        private String params;
        private String effect;
        private String complex;
        private String location;
        private String cat_id;
        private String sk;
        private boolean selected;
        private String filterImagePath;
        private int state;
    }

}
