/*
 * Abstract base for rows of the mixed bibi list. Each subclass passes a fixed ItemBibiType up, and
 * callers tell row kinds apart by getBibiType.
 */
package com.lorrofen.flow.bibi.mvp.model;

import java.io.Serializable;

public abstract class SchoolBibiListModel implements Serializable {

    public enum ItemBibiType {
        ITEM_BIBI_TOPIC,
        ITEM_BIBI_FEED,
        ITEM_BIBI_FEED_COMMENT,
        ITEM_COMMENT_DESC
    }

    private ItemBibiType bibiType;

    public ItemBibiType getBibiType() {
        return bibiType;
    }

    /**
     * Package-private, so only subclasses in this package can call it.
     */
    SchoolBibiListModel(ItemBibiType bibiType) {
        this.bibiType = bibiType;
    }
}
