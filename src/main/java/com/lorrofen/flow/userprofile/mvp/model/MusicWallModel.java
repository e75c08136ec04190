/*
 * Abstract base of music wall rows: it extends the divider model with a height and tags each row
 * with an ItemType that is final once set.
 */
package com.lorrofen.flow.userprofile.mvp.model;

import com.lorrofen.flow.main.mvp.model.CommonDividerItemModel;

import java.io.Serializable;

/**
 * 音乐墙，数据模型基类
 */
public abstract class MusicWallModel extends CommonDividerItemModel implements Serializable {

    public enum ItemType {
        EMPTY_VIEW, DIVIDER_24DP, ITEM_MUSIC
    }

    private final ItemType musicItemType;

    public ItemType getMusicItemType() {
        return musicItemType;
    }

    /**
     * Passes height 0 to the divider base; the empty row and the music row both use this form.
     */
    MusicWallModel(ItemType itemType) {
        this(itemType, 0);
    }

    MusicWallModel(ItemType itemType, int height) {
        super(height);
        this.musicItemType = itemType;
    }
}
