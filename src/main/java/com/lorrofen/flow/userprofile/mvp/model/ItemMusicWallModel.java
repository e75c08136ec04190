/*
 * Music entry row on the music wall, tagged ItemType.ITEM_MUSIC, pairing the music data with a
 * user id; its height is 0 because it uses the one-argument MusicWallModel constructor.
 */
package com.lorrofen.flow.userprofile.mvp.model;

import com.lorrofen.flow.data.model.common.ItemMusicDataEntity;

public class ItemMusicWallModel extends MusicWallModel {

    private ItemMusicDataEntity itemMusicData;
    private long userId;

    public ItemMusicDataEntity getItemMusicData() {
        return itemMusicData;
    }

    public long getUserId() {
        return userId;
    }

    public ItemMusicWallModel(ItemMusicDataEntity itemMusicData, long userId) {
        super(ItemType.ITEM_MUSIC);
        this.itemMusicData = itemMusicData;
        this.userId = userId;
    }

}
