/*
 * Holds one music search result tagged MUSIC_NORMAL, pairing the music info with the search key
 * that produced it; the constructor fixes both.
 */
package com.lorrofen.flow.search.mvp.model;

import com.lorrofen.flow.data.model.common.ItemMusicInfoDataEntity;

import java.io.Serializable;

/**
 * The base class is already Serializable, so listing the interface again changes nothing.
 */
public class SearchMusicCommonModel extends SearchMusicModel implements Serializable {

    private ItemMusicInfoDataEntity searchMusicInfo;

    private String searchKey;

    public ItemMusicInfoDataEntity getSearchMusicInfo() {
        return searchMusicInfo;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public SearchMusicCommonModel(ItemMusicInfoDataEntity searchMusicInfo, String searchKey) {
        super(MusicResultType.MUSIC_NORMAL);
        this.searchMusicInfo = searchMusicInfo;
        this.searchKey = searchKey;
    }
}
