/*
 * Base for rows in the simple cell lists: each subclass passes one SimpleItemType to the
 * constructor, and getItemType returns it unchanged, since there is no setter.
 */
package com.lorrofen.flow.userprofile.mvp.model;

import java.io.Serializable;

public class ItemSimpleCellBaseModel implements Serializable {

    private SimpleItemType itemType;

    public SimpleItemType getItemType() {
        return itemType;
    }

    public ItemSimpleCellBaseModel(SimpleItemType itemType) {
        this.itemType = itemType;
    }

    public enum SimpleItemType {
        NORMAL,
        HEADER,
        SEARCH_BAR,
        ITEM_TOPIC
    }
}
