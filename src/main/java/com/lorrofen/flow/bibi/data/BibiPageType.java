/*
 * Groups the paging enums used when requesting Bibi pages. Tabs carry a numeric value and a text
 * key. Filters carry a numeric value and a display label read from string resources.
 */
package com.lorrofen.flow.bibi.data;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;

/**
 * @Description Bibi分页数据接口相关枚举
 */
public class BibiPageType {

    public enum TabType {
        SCHOOL_MATE(1, "school"),
        CITY_MATE(2, "city");

        private int tabValue;
        private String tabText;

        public int getTabValue() {
            return tabValue;
        }

        public String getTabText() {
            return tabText;
        }

        TabType(int tabValue, String tabText) {
            this.tabValue = tabValue;
            this.tabText = tabText;
        }

        /**
         * Matches the text exactly. For example, "city" gives CITY_MATE, while null or any unknown
         * text gives SCHOOL_MATE.
         */
        public static TabType get(String tabText) {
            for (TabType tabType : TabType.values()) {
                if (tabType.getTabText().equals(tabText)) {
                    return tabType;
                }
            }
            return SCHOOL_MATE;
        }
    }


    public enum FilterType {
        /**
         * The labels are resolved once, when the enum class initialises, and stay fixed
         * afterwards.
         */
        HOT(1, ResourceUtils.getString(R.string.text_hottest)),
        NEWLY(2, ResourceUtils.getString(R.string.text_newly));

        private int filterValue;
        private String filterText;

        public int getFilterValue() {
            return filterValue;
        }

        public String getFilterText() {
            return filterText;
        }

        FilterType(int filterValue, String filterText) {
            this.filterValue = filterValue;
            this.filterText = filterText;
        }
    }
}
