/*
 * Empty-state row for the music wall, tagged ItemType.EMPTY_VIEW with height 0.
 */
package com.lorrofen.flow.userprofile.mvp.model;

public class ItemMusicEmptyModel extends MusicWallModel {

    public ItemMusicEmptyModel() {
        super(ItemType.EMPTY_VIEW);
    }
}
