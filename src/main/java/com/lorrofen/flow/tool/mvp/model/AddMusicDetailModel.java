/*
 * Abstract serializable base for add-music list entries; each subclass passes a fixed
 * AddMusicItemType to this constructor, so callers tell entries apart through getAddMusicItemType.
 */
package com.lorrofen.flow.tool.mvp.model;

import java.io.Serializable;

public abstract class AddMusicDetailModel implements Serializable {
    private AddMusicItemType addMusicItemType;

    public AddMusicItemType getAddMusicItemType() {
        return addMusicItemType;
    }

    public AddMusicDetailModel(AddMusicItemType addMusicItemType) {
        this.addMusicItemType = addMusicItemType;
    }

    public enum AddMusicItemType {
        ITEM_MUSIC_INFO, ITEM_CONFIRM
    }

}
