/*
 * Serves as the base for music search entries; the MusicResultType given to the constructor tells
 * a consumer which subclass it holds.
 */
package com.lorrofen.flow.search.mvp.model;

import java.io.Serializable;

public class SearchMusicModel implements Serializable {

    /**
     * Has no setter, so it keeps its value from construction.
     */
    private MusicResultType musicResultType;

    public MusicResultType getMusicResultType() {
        return musicResultType;
    }

    public SearchMusicModel(MusicResultType musicResultType) {
        this.musicResultType = musicResultType;
    }

    public enum MusicResultType{
        MUSIC_NORMAL, MUSIC_EMPTY
    }
}
