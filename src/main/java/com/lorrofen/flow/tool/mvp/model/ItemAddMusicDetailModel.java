/*
 * Add-music list entry of type ITEM_MUSIC_INFO wrapping one music info record, with a play state
 * and a search key that callers update after construction.
 */
package com.lorrofen.flow.tool.mvp.model;

import com.lorrofen.flow.data.model.common.ItemMusicInfoDataEntity;

public class ItemAddMusicDetailModel extends AddMusicDetailModel {

    private ItemMusicInfoDataEntity itemMusicInfoData;
    /**
     * False until setMusicPlaying(true) is called; the constructor does not set it.
     */
    private boolean musicPlaying;
    /**
     * Null until setSearchKey is called; the constructor does not set it.
     */
    private String searchKey;

    public ItemMusicInfoDataEntity getItemMusicInfoData() {
        return itemMusicInfoData;
    }

    public boolean isMusicPlaying() {
        return musicPlaying;
    }

    public void setMusicPlaying(boolean musicPlaying) {
        this.musicPlaying = musicPlaying;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public ItemAddMusicDetailModel(ItemMusicInfoDataEntity itemMusicInfoData) {
        super(AddMusicItemType.ITEM_MUSIC_INFO);
        this.itemMusicInfoData = itemMusicInfoData;
    }

}
