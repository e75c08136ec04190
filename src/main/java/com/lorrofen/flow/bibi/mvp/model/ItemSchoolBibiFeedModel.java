/*
 * Holds one feed entry as a row of the mixed bibi list, tagged ITEM_BIBI_FEED. Setters let the
 * builder of the row also record where it is shown and whether its creation time is displayed.
 */
package com.lorrofen.flow.bibi.mvp.model;

import com.lorrofen.flow.data.model.bibi.common.BibiFeedEntity;

public class ItemSchoolBibiFeedModel extends SchoolBibiListModel {

    /**
     * Where the row is shown. The field stays null until setFrom is called.
     */
    public enum From {
        LIST,
        TOPIC_LIST,
        ITEM_DETAIL
    }

    private BibiFeedEntity itemBibiFeed;
    private From from;
    private boolean showCreateTime;

    /**
     * The row type is fixed here, so a feed model always reports ITEM_BIBI_FEED from getBibiType.
     */
    public ItemSchoolBibiFeedModel(BibiFeedEntity itemBibiFeed) {
        super(ItemBibiType.ITEM_BIBI_FEED);
        this.itemBibiFeed = itemBibiFeed;
    }

    public BibiFeedEntity getItemBibiFeed() {
        return itemBibiFeed;
    }

    public From getFrom() {
        return from;
    }

    public void setFrom(From from) {
        this.from = from;
    }

    public boolean isShowCreateTime() {
        return showCreateTime;
    }

    public void setShowCreateTime(boolean showCreateTime) {
        this.showCreateTime = showCreateTime;
    }
}
