package com.lorrofen.flow.video.mvp.model;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

/**
 * 稍后再看列表中一条视频的Model：视频本身、在本页中的序号，以及编辑时的勾选状态
 */
public class ItemVideoAfterLookModel extends VideoAfterLookModel {
    private ItemFeedDataEntity itemFeedData;
    private int index;
    private boolean showCheckbox;
    private boolean selected;

    public ItemVideoAfterLookModel(ItemFeedDataEntity itemFeedData) {
        super(ModelType.ITEM_AFTER_LOOK);
        this.itemFeedData = itemFeedData;
    }

    public ItemFeedDataEntity getItemFeedData() {
        return itemFeedData;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isShowCheckbox() {
        return showCheckbox;
    }

    public void setShowCheckbox(boolean showCheckbox) {
        this.showCheckbox = showCheckbox;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
