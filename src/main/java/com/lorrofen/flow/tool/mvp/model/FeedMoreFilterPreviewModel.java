/*
 * Abstract serializable base for more-filter preview list entries: the item type is fixed per
 * instance at construction, while the index stays 0 until setIndex is called.
 */
package com.lorrofen.flow.tool.mvp.model;

import java.io.Serializable;

public abstract class FeedMoreFilterPreviewModel implements Serializable {

    public enum ItemType {
        ITEM_PREVIEW, ITEM_ADD
    }

    private ItemType itemType;
    private int index;

    public ItemType getItemType() {
        return itemType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public FeedMoreFilterPreviewModel(ItemType itemType) {
        this.itemType = itemType;
    }

}
