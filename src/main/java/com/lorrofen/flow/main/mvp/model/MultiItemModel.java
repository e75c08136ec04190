/*
 * Base row model for the multi-type RecyclerView adapter library, storing a fixed item type that
 * the adapter reads through getItemType to choose a layout.
 */
package com.lorrofen.flow.main.mvp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultiItemModel implements MultiItemEntity {

    private final int itemType;


    /**
     * Package-private, so only models in this package can choose a type value.
     */
    MultiItemModel(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
