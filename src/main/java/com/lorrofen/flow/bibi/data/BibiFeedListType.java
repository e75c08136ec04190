/*
 * Enumerates the kinds of Bibi feed lists, and get maps an int to a kind by declaration order.
 */
package com.lorrofen.flow.bibi.data;

/**
 * 用于Bibi作品类型区分
 */
public enum BibiFeedListType {
    /**
     * 我的发表
     */
    MY_PUBLISH,

    /**
     * 话题详情的帖子
     */
    TOPIC_DETAIL;


    public static BibiFeedListType get(int type) {
        for (BibiFeedListType bibiFeedListType : BibiFeedListType.values()) {
            if (bibiFeedListType.ordinal() == type) {
                return bibiFeedListType;
            }
        }
        // Any int that is not an ordinal, such as -1 or 2, falls back to MY_PUBLISH.
        return MY_PUBLISH;
    }
}
