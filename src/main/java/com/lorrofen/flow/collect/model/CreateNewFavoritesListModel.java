/*
 * A row with no data, tagged ITEM_CREATE_NEW_FAVORITES; the tag alone identifies it.
 */
package com.lorrofen.flow.collect.model;

/**
 * Description : 新建收藏夹
 */
public class CreateNewFavoritesListModel extends CollectListModel {

    public CreateNewFavoritesListModel() {
        super(CollectItemType.ITEM_CREATE_NEW_FAVORITES);
    }
}
