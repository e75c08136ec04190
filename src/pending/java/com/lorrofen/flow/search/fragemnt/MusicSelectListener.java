/*
 * Callback that receives loaded music info for a MusicFeedDetailFragment, stores it on the
 * fragment and then requests that music's feed by its id.
 */
package com.lorrofen.flow.search.fragemnt;

import com.lorrofen.flow.data.model.common.ItemMusicInfoDataEntity;
import com.lorrofen.flow.search.presenter.MusicFeedDetailPresenter;

final class MusicSelectListener implements MusicFeedDetailPresenter.MusicInfoCallback{

    private final MusicFeedDetailFragment fragment;

    private MusicSelectListener(MusicFeedDetailFragment fragment){
        this.fragment = fragment;
    }


    public static MusicFeedDetailPresenter.MusicInfoCallback create(MusicFeedDetailFragment fragment){
        return new MusicSelectListener(fragment);
    }

    @Override
    public void onMusicInfoLoaded(ItemMusicInfoDataEntity musicInfoDataEntity) {
        // The info is assigned before requestFeed, so the fragment already holds it when that call
        // runs.
        fragment.musicInfo = musicInfoDataEntity;
        fragment.requestFeed(musicInfoDataEntity.getMusicId());
    }
}
