/*
 * Marks which page opened the topic list, and get maps an int to a source by declaration order.
 */
package com.lorrofen.flow.bibi.data;

public enum  BibiTopicListFrom {
    //话题列表人口来源
    MAIN_PAGE,
    PUBLISH_PAGE;

    public static BibiTopicListFrom get(int type) {
        for (BibiTopicListFrom bibiFeedListType : BibiTopicListFrom.values()) {
            if (bibiFeedListType.ordinal() == type) {
                return bibiFeedListType;
            }
        }
        // Out-of-range values, such as 5, fall back to MAIN_PAGE.
        return MAIN_PAGE;
    }
}
