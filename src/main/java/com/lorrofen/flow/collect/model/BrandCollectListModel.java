/*
 * Wraps a category entry as a list row tagged ITEM_BRAND; apart from the tag it has the same shape
 * as the address row.
 */
package com.lorrofen.flow.collect.model;

import com.lorrofen.flow.data.model.collect.response.CollectCategoryListResponse;

import lombok.Data;

@Data
public class BrandCollectListModel extends CollectListModel {
    private CollectCategoryListResponse.CategoryListBean categoryListBean;

    public BrandCollectListModel(CollectCategoryListResponse.CategoryListBean categoryListBean) {
        super(CollectItemType.ITEM_BRAND);
        this.categoryListBean = categoryListBean;
    }
}
