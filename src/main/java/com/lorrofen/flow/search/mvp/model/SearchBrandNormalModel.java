/*
 * Holds one brand search result tagged NORMAL, with the brand data and the search key that found
 * it.
 */
package com.lorrofen.flow.search.mvp.model;

import com.lorrofen.flow.data.model.tool.ItemBrandInfoData;

public class SearchBrandNormalModel extends SearchBrandModel {

    private ItemBrandInfoData brandInfoData;

    private String searchKey;

    /**
     * Starts false and changes only through setCanDeleteSelf.
     */
    private boolean canDeleteSelf;

    /**
     * The constructor leaves this null until setFrom is called, so readers must handle a null
     * origin.
     */
    private From from;

    public String getSearchKey() {
        return searchKey;
    }

    public ItemBrandInfoData getBrandInfoData() {
        return brandInfoData;
    }

    public boolean isCanDeleteSelf() {
        return canDeleteSelf;
    }

    public void setCanDeleteSelf(boolean canDeleteSelf) {
        this.canDeleteSelf = canDeleteSelf;
    }

    /**
     * Gives the origin of an entry; SearchBrandTitleModel also uses this type.
     */
    public enum From {
        SEARCH, SEND
    }
    public From getFrom() {
        return from;
    }

    public void setFrom(From from) {
        this.from = from;
    }

    public SearchBrandNormalModel(ItemBrandInfoData brandInfoData, String searchKey) {
        super(BrandResultType.NORMAL);
        this.searchKey = searchKey;
        this.brandInfoData = brandInfoData;
    }
}
