/*
 * Grid item model that pairs one feed entity with a brand name. The item's display height is
 * computed once in the constructor by passing the feed entity to UserUtils.calcFeedItemHeight.
 */
package com.lorrofen.flow.main.mvp.model;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.utils.UserUtils;

public class ItemFeedBrandModel extends BaseGridDataModel {
    private ItemFeedDataEntity itemFeedData;
    private String brandName;
    /**
     * Final, so later changes to the feed entity's sizes do not change the height this model
     * reports.
     */
    private final int feedHeight;

    public ItemFeedDataEntity getItemFeedData() {
        return itemFeedData;
    }

    public int getFeedHeight() {
        return feedHeight;
    }

    public String getBrandName() {
        return brandName;
    }

    public ItemFeedBrandModel(GridFeedStyle gridFeedStyle, ItemFeedDataEntity itemFeedData, String brandName) {
        super(gridFeedStyle);
        this.itemFeedData = itemFeedData;
        this.brandName = brandName;
        this.feedHeight = UserUtils.calcFeedItemHeight(itemFeedData);
    }
}
