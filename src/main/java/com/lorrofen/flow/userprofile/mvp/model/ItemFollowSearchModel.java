/*
 * Search bar row for a follow list, tagged SimpleItemType.SEARCH_BAR, holding the PageType given
 * at construction for getPageType to return.
 */
package com.lorrofen.flow.userprofile.mvp.model;

import com.lorrofen.flow.userprofile.type.PageType;

public class ItemFollowSearchModel extends ItemSimpleCellBaseModel {

    private PageType pageType;

    public PageType getPageType() {
        return pageType;
    }

    public ItemFollowSearchModel(PageType pageType) {
        super(SimpleItemType.SEARCH_BAR);
        this.pageType = pageType;
    }
}
