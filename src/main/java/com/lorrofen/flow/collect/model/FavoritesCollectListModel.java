/*
 * Wraps a category entry as a list row tagged ITEM_FAVORITES, with a top margin given at
 * construction. The canManage and allCollect flags start false and change only through the
 * generated setters.
 */
package com.lorrofen.flow.collect.model;

import com.lorrofen.flow.data.model.collect.response.CollectCategoryListResponse;

import lombok.Data;

/**
 * Description : 自建收藏列表
 */
@Data
public class FavoritesCollectListModel extends CollectListModel {

    private CollectCategoryListResponse.CategoryListBean categoryListBean;
    private int marginTop;
    /**
     * Not set by the constructor, so it stays false until setCanManage(true) is called.
     */
    private boolean canManage;
    private boolean allCollect;

    public FavoritesCollectListModel(CollectCategoryListResponse.CategoryListBean categoryListBean, int marginTop) {
        super(CollectItemType.ITEM_FAVORITES);
        this.categoryListBean = categoryListBean;
        this.marginTop = marginTop;
    }
}
