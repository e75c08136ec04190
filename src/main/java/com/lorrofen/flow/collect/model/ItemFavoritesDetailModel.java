/*
 * Pairs a favorites detail result with user info as a row tagged ITEM_FAVORITES_DETAIL; it has the
 * same fields as the album detail row, but the result field has a different name.
 */
package com.lorrofen.flow.collect.model;

import com.lorrofen.flow.data.model.collect.response.FavoritesDetailResponse;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;

import lombok.Data;

@Data
public class ItemFavoritesDetailModel extends DetailItemModel {

    private FavoritesDetailResponse.ResultData resultData;
    private UserInfoDataEntity userInfoDataEntity;
    /**
     * Left false by the constructor; callers enable it with setCanEdit(true).
     */
    private boolean canEdit;

    public ItemFavoritesDetailModel(FavoritesDetailResponse.ResultData resultData, UserInfoDataEntity userInfoDataEntity) {
        super(ItemType.ITEM_FAVORITES_DETAIL);
        this.resultData = resultData;
        this.userInfoDataEntity = userInfoDataEntity;
    }
}
