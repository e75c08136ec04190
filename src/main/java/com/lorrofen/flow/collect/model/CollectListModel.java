/*
 * Base for every row of a collect list: each row carries one CollectItemType, fixed by its
 * subclass constructor, which tells the list which kind of row it is.
 */
package com.lorrofen.flow.collect.model;

import java.io.Serializable;

import lombok.Getter;

@Getter
public class CollectListModel implements Serializable {
    private CollectItemType collectItemType;

    public enum CollectItemType {
        ITEM_FAVORITES, ITEM_CREATE_NEW_FAVORITES, ITEM_BRAND, ITEM_ADDRESS, ITEM_ALBUM, ITEM_BOTTOM_TIP
    }

    public CollectListModel(CollectItemType collectItemType) {
        this.collectItemType = collectItemType;
    }

}
