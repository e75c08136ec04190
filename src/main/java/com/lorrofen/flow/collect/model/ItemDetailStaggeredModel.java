/*
 * Wraps one feed item as a row tagged ITEM_STAGGERED and computes its display height once, at
 * construction, through UserUtils.calcFeedItemHeight. The feed data and the height are final. The
 * selection state (selected, showSelected, selectNum) is mutable and is set by callers after
 * creation.
 */
package com.lorrofen.flow.collect.model;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;
import com.lorrofen.flow.utils.UserUtils;

public class ItemDetailStaggeredModel extends DetailItemModel {
    private final ItemFeedDataEntity itemFeedData;
    /**
     * Computed once in the constructor; later changes to the feed entity's contents do not update
     * it.
     */
    private final int feedHeight;

    public ItemFeedDataEntity getItemFeedData() {
        return itemFeedData;
    }

    public int getFeedHeight() {
        return feedHeight;
    }

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    private boolean showSelected;

    public boolean isShowSelected() {
        return showSelected;
    }

    public void setShowSelected(boolean showSelected) {
        this.showSelected = showSelected;
    }

    /**
     * Stored as given; nothing here ties it to selected or checks its range.
     */
    private int selectNum;

    public int getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public ItemDetailStaggeredModel(ItemFeedDataEntity itemFeedData) {
        super(ItemType.ITEM_STAGGERED);
        this.itemFeedData = itemFeedData;
        // Computed from the constructor argument, so the height depends only on the entity passed
        // in at creation.
        feedHeight = UserUtils.calcFeedItemHeight(itemFeedData);
    }
}
