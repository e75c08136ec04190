/*
 * Pairs a favorites detail result with a user info entity as a row tagged ITEM_ALBUM_DETAIL;
 * canEdit is left to callers.
 */
package com.lorrofen.flow.collect.model;

import com.lorrofen.flow.data.model.collect.response.FavoritesDetailResponse;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;

import lombok.Data;

@Data
public class ItemAlbumDetailModel extends DetailItemModel {

    private FavoritesDetailResponse.ResultData data;
    private UserInfoDataEntity userInfoDataEntity;
    /**
     * Starts false because the constructor does not set it; it changes only through setCanEdit.
     */
    private boolean canEdit;

    public ItemAlbumDetailModel(FavoritesDetailResponse.ResultData data, UserInfoDataEntity userInfoDataEntity) {
        super(ItemType.ITEM_ALBUM_DETAIL);
        this.data = data;
        this.userInfoDataEntity = userInfoDataEntity;
    }
}
