/*
 * Abstract serializable base for rows of a show-more list, each tagged at construction as either a
 * search bar or a normal item.
 */
package com.lorrofen.flow.main.mvp.model;

import java.io.Serializable;

/**
 * Description : 展示更多页面列表基类
 */
public abstract class BaseMoreTopicListModel implements Serializable {

    private Type type;

    public Type getType() {
        return type;
    }

    public BaseMoreTopicListModel(Type type) {
        this.type = type;
    }

    public enum Type {
        SEARCH_BAR,//搜索栏

        ITEM_NORMAL,//一般Item
    }
}
