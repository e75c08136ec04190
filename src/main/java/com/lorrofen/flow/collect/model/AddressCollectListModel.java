/*
 * Wraps one category entry from the collect category response as a list row tagged ITEM_ADDRESS,
 * so the list can pick its view from that tag.
 */
package com.lorrofen.flow.collect.model;

import com.lorrofen.flow.data.model.collect.response.CollectCategoryListResponse;

import lombok.Data;

@Data
public class AddressCollectListModel extends CollectListModel {
    private CollectCategoryListResponse.CategoryListBean categoryListBean;

    public AddressCollectListModel(CollectCategoryListResponse.CategoryListBean categoryListBean) {
        super(CollectItemType.ITEM_ADDRESS);
        this.categoryListBean = categoryListBean;
    }
}
