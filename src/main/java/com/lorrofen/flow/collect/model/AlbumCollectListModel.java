/*
 * Wraps a category entry as a list row tagged ITEM_ALBUM, together with a top margin supplied by
 * whoever builds the row.
 */
package com.lorrofen.flow.collect.model;

import com.lorrofen.flow.data.model.collect.response.CollectCategoryListResponse;

import lombok.Data;

@Data
public class AlbumCollectListModel extends CollectListModel {

    /**
     * Stored exactly as passed in; the constructor does no range check or unit conversion.
     */
    private int marginTop;
    private CollectCategoryListResponse.CategoryListBean categoryListBean;

    public AlbumCollectListModel(CollectCategoryListResponse.CategoryListBean categoryListBean, int marginTop) {
        super(CollectItemType.ITEM_ALBUM);
        this.categoryListBean = categoryListBean;
        this.marginTop = marginTop;
    }
}
