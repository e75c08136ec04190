/*
 * Serves as the base for music detail entries. Each subclass passes one MusicFeedDetailType to
 * this constructor, and readers call getMusicFeedDetailType to tell the entries apart.
 */
package com.lorrofen.flow.search.mvp.model;

import java.io.Serializable;

public class MusicFeedDetailModel implements Serializable{
    private MusicFeedDetailType musicFeedDetailType;

    public MusicFeedDetailType getMusicFeedDetailType() {
        return musicFeedDetailType;
    }

    public MusicFeedDetailModel(MusicFeedDetailType musicFeedDetailType) {
        this.musicFeedDetailType = musicFeedDetailType;
    }

    public enum MusicFeedDetailType{
        ITEM_MUSIC_INFO,ITEM_TITLE,ITEM_HOT_FEED,ITEM_NEWLY_FEED,ITEM_EMPTY
    }
}
