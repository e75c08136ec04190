/*
 * Base for rows of a detail list; each row holds one ItemType, set once by its subclass
 * constructor, that names its kind.
 */
package com.lorrofen.flow.collect.model;

import java.io.Serializable;

import lombok.Getter;

@Getter
public class DetailItemModel implements Serializable {
    private ItemType itemType;

    public enum ItemType {
        ITEM_STAGGERED, ITEM_ALBUM_DETAIL, ITEM_FAVORITES_DETAIL
    }

    public DetailItemModel(ItemType itemType) {
        this.itemType = itemType;
    }
}
