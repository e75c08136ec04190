/*
 * Wraps one music info entity as a music detail entry tagged ITEM_MUSIC_INFO; the entity is stored
 * as given and read through its getter.
 */
package com.lorrofen.flow.search.mvp.model;

import com.lorrofen.flow.data.model.common.ItemMusicInfoDataEntity;

public class ItemMusicDetailInfoModel extends MusicFeedDetailModel {

    private ItemMusicInfoDataEntity searchMusicInfo;

    public ItemMusicInfoDataEntity getSearchMusicInfo() {
        return searchMusicInfo;
    }

    public ItemMusicDetailInfoModel(ItemMusicInfoDataEntity searchMusicInfo) {
        super(MusicFeedDetailType.ITEM_MUSIC_INFO);
        this.searchMusicInfo = searchMusicInfo;
    }
}
