package com.lorrofen.flow.search.mvp.model;

import java.io.Serializable;

/**
 * Data-free music search entry whose type is always MUSIC_EMPTY.
 */
public class SearchMusicEmptyModel extends SearchMusicModel implements Serializable {

    public SearchMusicEmptyModel() {
        super(MusicResultType.MUSIC_EMPTY);
    }
}
