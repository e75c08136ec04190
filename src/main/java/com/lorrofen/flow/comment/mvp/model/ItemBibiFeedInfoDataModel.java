/*
 * List row of type ITEM_BIBI_FEED_INFO that wraps one BibiFeedEntity, set only in the constructor
 * and never replaced.
 */
package com.lorrofen.flow.comment.mvp.model;

import com.lorrofen.flow.data.model.bibi.common.BibiFeedEntity;

public class ItemBibiFeedInfoDataModel extends BaseCommentDataModel {
    private BibiFeedEntity itemFeedData;
    public BibiFeedEntity getItemFeedData() {
        return itemFeedData;
    }
    public ItemBibiFeedInfoDataModel(BibiFeedEntity itemFeedData) {
        super(BaseCommentDataModel.ITEM_BIBI_FEED_INFO);
        this.itemFeedData = itemFeedData;
    }
}
