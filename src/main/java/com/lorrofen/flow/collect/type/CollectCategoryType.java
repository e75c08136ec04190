/*
 * Gives each collect category a fixed numeric id, 1 through 4 in declaration order, plus a display
 * label, both read through getters.
 */
package com.lorrofen.flow.collect.type;

public enum CollectCategoryType {

    COLLECT_FAVORITES(1, "收藏夹"),
    COLLECT_BRAND(2, "品牌"),
    COLLECT_PLACE(3, "地点"),
    COLLECT_ALBUM(4, "专辑");

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    CollectCategoryType(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
